/*
 * Keeps an insertion-ordered set of ClientServiceHandler objects that subclasses can reach, and
 * adding the same handler twice keeps only one entry.
 */
package com.tencent.tws.pipe.ios.iinterface;

import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseBleClientModule {
    protected Set<ClientServiceHandler> serviceHandlers = new LinkedHashSet<>();

    public void addClientServiceHandler(ClientServiceHandler clientServiceHandler) {
        serviceHandlers.add(clientServiceHandler);
    }
}
