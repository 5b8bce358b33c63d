package com.tencent.tws.phoneside.feedback.resource;

import com.tencent.tws.phoneside.feedback.config.DevelopMode;
import com.tencent.tws.phoneside.feedback.config.Variables;

import java.io.IOException;
import java.io.InputStream;

/**
 * The web app's static resources: from the development folder on the sdcard in development mode,
 * else from the assets' "static" folder.
 */
public class ResourceManager implements IStaticResProvider {

    private static volatile ResourceManager sInstance;

    private IStaticResProvider mProvider;

    public static ResourceManager getInstance() {
        if (sInstance == null) {
            synchronized (ResourceManager.class) {
                if (sInstance == null) {
                    sInstance = new ResourceManager();
                }
            }
        }
        return sInstance;
    }

    private ResourceManager() {
        if (DevelopMode.isOpen()) {
            mProvider = new StaticResBySdcardProvider(Variables.DEV_AND_CONFIG_ROOT_DIR);
        } else {
            mProvider = new StaticResByAssertProvider();
        }
    }

    @Override
    public InputStream getStaticResInputStream(String name) throws IOException {
        return mProvider.getStaticResInputStream(name);
    }
}
