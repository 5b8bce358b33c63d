/*
 * Fragment that displays a view it is handed instead of inflating one: the view given to the
 * constructor is returned from onCreateView unchanged.
 */
package android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tws.assistant.support.v4.app.Fragment;

/**
 * Create a Fragment for Tab content.
 */
public class TwsFactoryContentStrategy2FragmentV4 extends Fragment {
    private View mTabContent;
    /**
     * With this constructor mTabContent stays null, so onCreateView returns null and the fragment
     * has no UI.
     */
    public TwsFactoryContentStrategy2FragmentV4(){}
    public TwsFactoryContentStrategy2FragmentV4(View content){
        mTabContent = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return mTabContent;
    }
}
