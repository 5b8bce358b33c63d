/*
 * Opens a requested static file from the app's assets under the "static" folder, joining the two
 * with exactly one slash: "/css/a.css" and "css/a.css" both open "static/css/a.css".
 */
package com.tencent.tws.phoneside.feedback.resource;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.IOException;
import java.io.InputStream;

/**
 * 通过Assets提供静态文件所使用的Provider
 */
class StaticResByAssertProvider implements IStaticResProvider {
    @Override
    public InputStream getStaticResInputStream(String name) throws IOException {
        final String externName;
        if (name.startsWith("/")) {
            externName = "static" + name;
        } else {
            externName = "static/" + name;
        }
        return GlobalObj.g_appContext.getAssets().open(externName);
    }
}
