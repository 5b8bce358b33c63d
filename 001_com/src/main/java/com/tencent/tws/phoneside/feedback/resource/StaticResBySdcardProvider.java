/*
 * Opens a requested static file from a root directory given at construction. It joins root and
 * name with one slash and refuses any path whose canonical form falls outside the root.
 */
package com.tencent.tws.phoneside.feedback.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通过指定的根目录提供静态文件所使用的Provider
 */
class StaticResBySdcardProvider implements IStaticResProvider {
    private String mRootDir;
    public StaticResBySdcardProvider(String rootDir) {
        this.mRootDir = rootDir;
    }

    @Override
    public InputStream getStaticResInputStream(String name) throws IOException {
        final String externName;
        if (name.startsWith("/")) {
            externName = mRootDir + name;
        } else {
            externName = mRootDir + "/" + name;
        }
        // A missing file, or one outside the root directory, throws FileNotFoundException.
        File file = new File(externName);
        // Canonical paths resolve ".." and links, and the added separator also rejects the root
        // itself. With root "/a/web", the name "/../x" resolves to "/a/x" and "/" resolves to
        // "/a/web", and both throw.
        if (!file.getCanonicalPath().startsWith(new File(mRootDir).getCanonicalPath() + File.separator))
            throw new FileNotFoundException(externName);
        return new FileInputStream(file);
    }
}
