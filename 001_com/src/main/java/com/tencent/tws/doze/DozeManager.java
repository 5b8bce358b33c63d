/*
 * Keeps a client, normally shared through getInstance, for a remote doze service reached by
 * binding an intent. Each public request becomes an ActionCallback that runOrQueue runs at once
 * while the service is bound, or holds until the next connection. Doze-mode and screen-status
 * listeners are wrapped in binder transports kept in two maps, so unregister can hand the service
 * the same binder and a reconnect can send them all again. Named action guards are counted per tag
 * and reach the service only on the first acquire and the last release. Service callbacks come
 * back through the transports, and doze actions are acknowledged by returning their token to the
 * service.
 */
package com.tencent.tws.doze;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.dozeservice.DozeService;
import com.tencent.tws.dozeservice.IScreenStatusChangedListener;
import com.tencent.tws.dozeservice.PowerKeyPressListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All service calls except the acknowledgements from ActionDoneProxy happen while serviceLock is
 * held, so a request never runs against a service that is being set or cleared.
 */
public class DozeManager {
    public static final String DOZE_STATUS_CHANGED_ACTION = "Action.Tws.QDoze_status_changed";
    public static final String AUTO_SCREEN_OFF_KEY = "is_auto_screen_off";
    /**
     * Passed to the Intent(String) constructor, so this value is the intent action used for
     * binding, and PACKAGE_NAME limits which package may answer it.
     */
    private static final String SERVICE_CLASS_NAME = "com.tencent.tws.qdozeservice.QDozeService";
    private static final String PACKAGE_NAME = "com.tencent.tws.qdozemanager";
    /**
     * Static monitor that makes the null check and the creation in getInstance one atomic step
     * across threads.
     */
    private static Object LOCK = new Object();
    private static DozeManager instance = null;
    private final String TAG = "QDozeManager";
    /**
     * One transport per caller listener, found by the listener's equals and hashCode; unregister
     * takes the entry out to get the binder the service knows, and a reconnect replays every value
     * left here.
     */
    private HashMap<DozeModeListener, DozeModeTransport> dozeListeners
            = new HashMap<DozeModeListener, DozeModeTransport>();
    private HashMap<ScreenStatusListener, ScreenStatusTransport> screenListeners
            = new HashMap<ScreenStatusListener, ScreenStatusTransport>();
    /**
     * Live guard entries, at most one per tag name, each with a positive count; they are read and
     * changed under this list's own monitor.
     */
    private ArrayList<ActionGuardEntry> actionGuards =
            new ArrayList<ActionGuardEntry>();
    /**
     * Requests made while no service is bound, kept in call order; touched only while holding
     * serviceLock.
     */
    private ArrayList<ActionCallback> pendingCallbacks =
            new ArrayList<ActionCallback>();
    private Context context = null;
    /**
     * Guards service, pendingCallbacks and needsReregister together, so a request is either run on
     * a bound service or queued, and a connect or disconnect cannot fall between the check and the
     * action.
     */
    private Object serviceLock = new Object();
    private DozeService service = null;
    /**
     * Both callbacks take serviceLock, so they never interleave with runOrQueue or with each
     * other.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (serviceLock) {
                // asInterface gives the local object for an in-process binder and a proxy for a
                // remote one.
                DozeManager.this.service = DozeService.Stub.asInterface(service);
                // Every connection runs the calls queued while unbound. A reconnect after a
                // disconnect first replays every listener still held in the two maps, since the
                // service side lost them.
                if (needsReregister) {
                    reregisterListeners();
                }
                // Replay runs before the flush, so a queued register puts a new listener on the
                // service once rather than twice, and a queued unregister removes a listener the
                // replay has just restored.
                flushPendingCallbacks();
                needsReregister = false;
                Log.d("ActionGuard", "onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (serviceLock) {
                needsReregister = true;
                DozeManager.this.service = null;
                // While bound nothing is ever queued, because runOrQueue runs requests directly.
                // Guard counts are dropped here and are not replayed, so after a reconnect
                // setActionGuard(tag, false) for a tag acquired earlier finds no entry and does
                // nothing.
                pendingCallbacks.clear();
                actionGuards.clear();
                Log.d("ActionGuard", "onServiceDisconnected");
            }
        }
    };
    /**
     * Stays false until the first disconnect. It selects whether listeners are replayed before
     * the flush on the next connect.
     */
    private boolean needsReregister;

    public DozeManager(Context context) {
        this.context = context;
        needsReregister = false;
    }

    /**
     * Creates the instance only on the first call with a non-null context and starts binding. A
     * null context before that returns null, and later calls ignore their context and return the
     * existing instance.
     */
    public static DozeManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null && context != null) {
                instance = new DozeManager(context);
                // The instance is kept and returned whether or not bindService succeeded; until a
                // connection arrives every request just queues.
                if (instance.bindQDozeService() == false) {
                    return instance;
                }
            }
            return instance;
        }
    }

    /**
     * Linear scan by exact name equality; a null tag or no match gives null. Callers hold the
     * actionGuards monitor.
     */
    private ActionGuardEntry findActionGuard(String tag) {
        if (tag != null) {
            ActionGuardEntry actionGuard = null;
            int i = 0;
            for (int count = actionGuards.size(); i < count; ++i) {
                actionGuard = actionGuards.get(i);
                if (actionGuard.matches(tag)) {
                    return actionGuard;
                }
            }
        }
        return null;
    }

    /**
     * Creates the tag's entry on first use, then counts one more hold; only the step from 0 to 1
     * reaches the service (see acquire).
     */
    private void incrementActionGuard(String tag) {
        synchronized (actionGuards) {
            ActionGuardEntry actionGuard = findActionGuard(tag);
            if (actionGuard == null) {
                actionGuard = new ActionGuardEntry(tag);
                actionGuards.add(actionGuard);
            }
            actionGuard.acquire();
        }
    }

    /**
     * A tag with no entry is ignored. When the count falls to zero the entry is dropped, so a
     * later acquire of that tag builds a new entry with a new token. Example: two on calls then
     * two off calls send true once, false once, and leave no entry.
     */
    private void decrementActionGuard(String tag) {
        synchronized (actionGuards) {
            ActionGuardEntry actionGuard = findActionGuard(tag);
            Log.d("ActionGuard", "actionGuard = " + actionGuard);
            if (actionGuard != null) {
                actionGuard.release();
                if (actionGuard.isUnreferenced()) {
                    actionGuards.remove(actionGuard);
                }
            }
        }
    }

    /**
     * Runs with serviceLock held and service set, so each queued action calls the service directly
     * and none is added back to the list while the loop walks it.
     */
    private void flushPendingCallbacks() {
        for (int i = 0, count = pendingCallbacks.size(); i < count; ++i) {
            Log.d(TAG, "registerFromCallbackListLocked: " + i);
            pendingCallbacks.get(i).execute();
        }
        pendingCallbacks.clear();
    }

    /**
     * Called from onServiceConnected under serviceLock, only after a disconnect; a RemoteException
     * for one transport is logged and the loop goes on with the rest.
     */
    private void reregisterListeners() {
        for (DozeModeTransport transport : dozeListeners.values()) {
            try {
                Log.d(TAG, "registerFromListenerMapLocked, transport = " + transport
                        + ", timeout = " + transport.timeoutMillis
                        + ", freq = " + transport.frequency);
                // Replay uses registerModeListener with the timeout and frequency stored on the
                // transport; the priority of a registerDozeModeListenerWithPriority call is held
                // only by its action and is not sent here.
                service.registerModeListener(transport, transport.timeoutMillis, transport.frequency);
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException", e);
            }
        }
        for (ScreenStatusTransport transport : screenListeners.values()) {
            try {
                Log.d(TAG, "registerFromListenerMapLocked, transport = " + transport + ", hashCode = " + transport.hashCode());
                service.registerCallback(transport);
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException", e);
            }
        }
    }

    /**
     * Unbinds when the manager is collected and drops the context reference.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unbindQDozeService();
        context = null;
    }

    private boolean bindQDozeService() {
        Intent it = new Intent(SERVICE_CLASS_NAME);
        it.setPackage(PACKAGE_NAME);
        // BIND_AUTO_CREATE lets the bind start the service if it is not running; the result only
        // says whether the bind request was accepted, and the service object arrives later in
        // onServiceConnected.
        return context.bindService(it, connection, Context.BIND_AUTO_CREATE);
    }

    private void unbindQDozeService() {
        context.unbindService(connection);
    }

    /**
     * Returns null for a null listener, which makes the register action a no-op. A known listener
     * keeps its first transport, so the timeout and frequency stored for replay stay those of the
     * first registration even when later calls pass other values.
     */
    private DozeModeTransport getOrCreateDozeTransport(DozeModeListener l, long timeoutMillis, int frequency) {
        if (l == null) {
            return null;
        }
        synchronized (dozeListeners) {
            DozeModeTransport transport = dozeListeners.get(l);
            if (transport == null) {
                transport = new DozeModeTransport(l, timeoutMillis, frequency);
            }
            dozeListeners.put(l, transport);
            return transport;
        }
    }

    private ScreenStatusTransport getOrCreateScreenTransport(ScreenStatusListener l) {
        if (l == null) {
            return null;
        }
        synchronized (screenListeners) {
            ScreenStatusTransport transport = screenListeners.get(l);
            if (transport == null) {
                transport = new ScreenStatusTransport(l);
            }
            screenListeners.put(l, transport);
            return transport;
        }
    }

    /**
     * Runs the callback now if the service is bound, otherwise queues it until connection.
     */
    private void runOrQueue(ActionCallback callback) {
        // Holding serviceLock during execute keeps service non-null for the whole call, which is
        // why the actions use service without checking it.
        synchronized (serviceLock) {
            if (service != null) {
                callback.execute();
            } else {
                // contains compares with equals, which none of the action classes override, so
                // only the very same callback object is skipped; every public method makes a new
                // object, so each request is queued.
                if (!pendingCallbacks.contains(callback)) {
                    pendingCallbacks.add(callback);
                }
            }
        }
    }

    public void registerDozeModeListener(DozeModeListener listener,
            long timeoutForCloseScreenMillis, int frequency) {
        Log.d("DozeModeListener", "registerDozeModeListener, listener = " + listener +
                ", timeout = " + timeoutForCloseScreenMillis + ", freq = " + frequency + " oooooo");
        // Plain registration goes through the same flags call with priority 0.
        runOrQueue(new RegisterDozeModeAction(listener, timeoutForCloseScreenMillis, frequency, 0));
    }

    public void unregisterDozeModeListener(DozeModeListener listener) {
        Log.d("DozeModeListener", "unregisterDozeModeListener, listener = " + listener + " oooooo");
        runOrQueue(new UnregisterDozeModeAction(listener));
    }

    /**
     * A null tag is dropped here before anything is queued.
     */
    public void setActionGuard(String tag, boolean on) {
        Log.d("ActionGuard", "tag = " + tag + ", on = " + on + " oooooo");
        if (tag != null) {
            runOrQueue(new ActionGuardAction(tag, on));
        }
    }

    public void registerDozeModeListenerWithPriority(DozeModeListener listener,
            long timeoutForCloseScreenMillis, int frequency, int priority) {
        Log.d("DozeModeListener", "registerDozeModeListener, listener = " + listener + ", timeout = " + timeoutForCloseScreenMillis + ", freq = " + frequency + ", priority = " + priority + " oooooo");
        runOrQueue(new RegisterDozeModeAction(listener, timeoutForCloseScreenMillis, frequency, priority));
    }

    public void registerScreenStatusListener(ScreenStatusListener listener) {
        Log.d("DozeModeListener", "registerScreenStatusChangedListener, listener = " + listener + " oooooo");
        runOrQueue(new RegisterScreenStatusAction(listener));
    }

    public void unregisterScreenStatusListener(ScreenStatusListener listener) {
        Log.d("DozeModeListener", "unregisterDozeModeListener, listener = " + listener + " oooooo");
        runOrQueue(new UnregisterScreenStatusAction(listener));
    }

    /**
     * Queued like the other requests; the value goes to setDozeTimeout as given, with no range
     * check.
     */
    public void setAutoScreenOffTimeout(final long timeout) {
        runOrQueue(new ActionCallback() {
            @Override
            public void execute() {
                try {
                    service.setDozeTimeout(timeout);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Power-key listeners go straight to the service and are kept in no map, so unlike doze and
     * screen listeners they are not replayed after a reconnect.
     */
    public void registerActionCallback(final PowerKeyPressListener listener) {
        runOrQueue(new ActionCallback() {
            @Override
            public void execute() {
                try {
                    service.addPowerKeyListener(listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void unregisterActionCallback(final PowerKeyPressListener listener) {
        runOrQueue(new ActionCallback() {
            @Override
            public void execute() {
                try {
                    service.removePowerKeyListener(listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called through DozeModeTransport; each of the three action callbacks gets an
     * ActionDoneCallback that sends that action's token back to the service.
     */
    public interface DozeModeListener {
        /**
         * Called when the service starts an action; report completion through {@code fn}.
         *
         * @param fn ActionDone interface
         */
        void onActionStarted(ActionDoneCallback fn);

        /**
         * Called when the service suspends an action; report completion through {@code fn}.
         *
         * @param fn ActionDone interface
         */
        void onActionSuspended(ActionDoneCallback fn);


        /**
         * Called when the service finishes an action; report completion through {@code fn}.
         *
         * @param fn ActionDone interface
         */
        void onActionFinished(ActionDoneCallback fn);


        /**
         * Called when doze mode is entered.
         */
        void onDozeEnter();
    }

    public interface ActionDoneCallback {
        void onActionDone();
    }

    /**
     * Unit of queued work; implementations use service without a null check, so they must run only
     * through runOrQueue or flushPendingCallbacks.
     */
    public interface ActionCallback {
        public void execute();
    }

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }

    /**
     * Binder object the service calls; it forwards each call to the wrapped listener on the
     * calling thread, which for calls from another process is a binder thread.
     */
    private class DozeModeTransport extends
            com.tencent.tws.dozeservice.DozeModeListener.Stub {
        private static final String TAG = "DozeModeListenerBinder";
        private final DozeModeListener listener;
        private final int frequency;
        private final long timeoutMillis;
        private boolean registered = false;
        private Object lock = new Object();

        DozeModeTransport(DozeModeListener listener, long timeoutMillis, int frequency) {
            this.listener = listener;
            this.timeoutMillis = timeoutMillis;
            this.frequency = frequency;
        }

        /**
         * Service calls map to listener methods as onModeChanged to onActionStarted, onModeReset
         * to onActionSuspended, onModeUpdated to onActionFinished, and onDozeStopped to
         * onDozeEnter.
         */
        @Override
        public void onModeChanged(int token) {
            listener.onActionStarted(new ActionDoneProxy(token));
        }

        @Override
        public void onModeReset(int token) {
            listener.onActionSuspended(new ActionDoneProxy(token));
        }

        @Override
        public void onModeUpdated(int token) {
            listener.onActionFinished(new ActionDoneProxy(token));
        }

        @Override
        public void onDozeStopped() {
            listener.onDozeEnter();
        }

        /**
         * Reports completion of an action back to the service.
         */
        private class ActionDoneProxy implements ActionDoneCallback {
            /**
             * Token given by the service for this action and sent back unchanged through
             * setDozeMode.
             */
            private int actionId = 0;

            ActionDoneProxy(int actionId) {
                this.actionId = actionId;
            }

            @Override
            public void onActionDone() {
                // Runs outside serviceLock; if the service has disconnected, the acknowledgement
                // is dropped, not queued.
                if (service == null) {
                    return;
                }
                try {
                    Log.d("DozeActionDoneProxy", " actionDone callback " + actionId);
                    service.setDozeMode(actionId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards screen on and off calls from the service to one caller listener.
     */
    private class ScreenStatusTransport extends
            IScreenStatusChangedListener.Stub {
        private static final String TAG = "DozeModeListenerBinder";
        private final ScreenStatusListener listener;

        ScreenStatusTransport(ScreenStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScreenOn() {
            listener.onScreenOn();
        }

        @Override
        public void onScreenOff() {
            listener.onScreenOff();
        }
    }

    private final class ActionGuardEntry {
        private final String name;
        /**
         * A fresh Binder for each entry identifies this hold to the service alongside the name.
         */
        private final IBinder token;
        private int count;

        ActionGuardEntry(String name) {
            this.name = name;
            this.count = 0;
            this.token = new Binder();
        }

        public boolean matches(String name) {
            return this.name.equals(name);
        }

        /**
         * Only the step from 0 to 1 notifies the service with true; further acquires just count.
         * It runs only inside an action, so the service is bound.
         */
        public void acquire() {
            ++count;
            if (count == 1) {
                try {
                    service.notifyPackageState(token, name, true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Log.d("ActionGuard", "incrementReference(), mCount = " + count);
        }

        public void release() {
            // Release at zero does nothing, so extra off calls never push the count below zero or
            // notify twice.
            if (count > 0) {
                --count;
                if (count == 0) {
                    try {
                        service.notifyPackageState(token, name, false);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("ActionGuard", "dedecrementReference(), mCount = " + count);
            }
        }

        public boolean isUnreferenced() {
            return count == 0;
        }
    }

    /**
     * Carries one setActionGuard request; execute turns it into an increment or a decrement of the
     * tag's count.
     */
    private class ActionGuardAction implements ActionCallback {
        private String tag;
        private boolean on;

        ActionGuardAction(String tag, boolean on) {
            this.tag = tag;
            this.on = on;
        }

        @Override
        public void execute() {
            if (on) {
                incrementActionGuard(tag);
            } else {
                decrementActionGuard(tag);
            }
            Log.d("ActionGuard", "tag = " + tag + ", on = " + on + " kkkkkk");
        }
    }

    private class RegisterDozeModeAction implements ActionCallback {
        private DozeModeListener listener;
        private long timeoutMillis;
        private int frequency;
        private int priority;

        RegisterDozeModeAction(DozeModeListener listener,
                long timeoutForCloseScreenMillis,
                int frequency,
                int priority) {
            this.listener = listener;
            this.timeoutMillis = timeoutForCloseScreenMillis;
            this.frequency = frequency;
            this.priority = priority;
        }

        @Override
        public void execute() {
            // Reuses an existing transport for this listener, so registering it again sends the
            // same binder to the service.
            DozeModeTransport transport = getOrCreateDozeTransport(listener,
                    timeoutMillis, frequency);
            if (transport != null) {
                try {
                    Log.d("DozeModeListener", "registerDozeModeListener, transport = "
                            + transport + ", listener = " + listener
                            + ", timeout = " + timeoutMillis
                            + ", freq = " + frequency + " kkkkkk");
                    // Sends the values of this call, priority included, even when the transport
                    // was created by an earlier call with other values.
                    service.registerModeListenerWithFlags(transport, timeoutMillis,
                            frequency, priority);
                } catch (RemoteException e) {
                    Log.e(TAG, "RemoteException", e);
                }
            }
        }
    }

    private class UnregisterDozeModeAction implements ActionCallback {
        private DozeModeListener listener;

        UnregisterDozeModeAction(DozeModeListener listener) {
            this.listener = listener;
        }

        @Override
        public void execute() {
            if (listener != null) {
                DozeModeTransport transport = null;
                synchronized (dozeListeners) {
                    // Taking the entry out of the map first means a later reconnect will not
                    // replay this listener; a listener never registered gives null here and the
                    // service is not called.
                    transport = dozeListeners.remove(listener);
                }
                Log.d("DozeModeListener", "unregisterDozeModeListener, transport = " + transport + ", listener = " + listener + " kkkkkk");
                if (transport != null) {
                    try {
                        service.unregisterModeListener(transport);
                    } catch (RemoteException e) {
                        Log.e(TAG, "RemoteException", e);
                    }
                }
            }
        }
    }

    private class RegisterScreenStatusAction implements ActionCallback {
        private ScreenStatusListener listener;

        RegisterScreenStatusAction(ScreenStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void execute() {
            // A null listener yields null and nothing is sent; a registered listener sends its
            // existing transport again.
            ScreenStatusTransport transport = getOrCreateScreenTransport(listener);
            if (transport != null) {
                try {
                    Log.d("DozeModeListener", "registerDozeModeListener, transport = " + transport + ", listener = " + listener + " kkkkkk");
                    service.registerCallback(transport);
                } catch (RemoteException e) {
                    Log.e(TAG, "RemoteException", e);
                }
            }
        }
    }

    private class UnregisterScreenStatusAction implements ActionCallback {
        private ScreenStatusListener listener;

        UnregisterScreenStatusAction(ScreenStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void execute() {
            if (listener != null) {
                ScreenStatusTransport transport = null;
                synchronized (screenListeners) {
                    // Same order as the doze unregister: the entry leaves the map so it is not
                    // replayed, and an unknown listener makes no service call.
                    transport = screenListeners.remove(listener);
                }
                Log.d("DozeModeListener", "unregisterDozeModeListener, transport = " + transport + ", listener = " + listener + " kkkkkk");
                if (transport != null) {
                    try {
                        service.unregisterCallback(transport);
                    } catch (RemoteException e) {
                        Log.e(TAG, "RemoteException", e);
                    }
                }
            }
        }
    }
}
