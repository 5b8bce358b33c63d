// Stands in for the component SDK's RunEnvType: the server environment a request asks for.
package qrom.component.wup.base;

public enum RunEnvType {
	IDC, Gamma
}
