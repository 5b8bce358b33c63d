/*
 * Keeps one QubeRemoteWupManager per model type and creates it the first time that type is asked
 * for.
 */
package com.tencent.weather.wup;

import android.util.SparseArray;

public class WupManagerFactory
{
    private static SparseArray<QubeRemoteWupManager> mWupManangerCache = new SparseArray<QubeRemoteWupManager>(1);

    /**
     * @return 根据类型返回不同的manager
     */
    public static synchronized QubeRemoteWupManager createRemoteWupManager(int modelType)
    {
        // Only type 1 maps to a manager class; any other type stores and returns null, so a later
        // call for it tries again.
        QubeRemoteWupManager manager = mWupManangerCache.get(modelType);
        if(manager == null)
        {
            switch (modelType)
            {
                case 1:
                    manager = new QWearWupManager();
                    break;
            }
            mWupManangerCache.put(modelType, manager);
        }

        return manager;
    }

    public static QWearWupManager getWearWupManager()
    {
        // The cast relies on case 1 always creating a QWearWupManager.
        return (QWearWupManager) createRemoteWupManager(1);
    }
}
