// Stands in for React Native's JS engine runtime behind the root view: a JVM cannot load the engine's native libraries, so the view shows a plain notice instead of starting the engine.
package reactstandin;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public class EngineUnavailableRootView extends ReactRootView {

    public EngineUnavailableRootView(Context context) {
        super(context);
    }

    /** Keeps the instance manager untouched (no JS context is created) and shows the notice. */
    @Override
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        removeAllViews();
        TextView notice = new TextView(getContext());
        notice.setGravity(Gravity.CENTER);
        notice.setText("The JavaScript engine is not available here, so \"" + moduleName + "\" cannot run.");
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
