// Stands in for the component SDK's RunEnv: the environment this run talks to (the release one, IDC).
package qrom.component.wup.base;

public class RunEnv {

	private static final RunEnv sInstance = new RunEnv();

	public static RunEnv get() {
		return sInstance;
	}

	public RunEnvType getEnvType() {
		return RunEnvType.IDC;
	}
}
