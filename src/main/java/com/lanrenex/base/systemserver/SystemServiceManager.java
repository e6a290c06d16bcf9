/*
 * Creates SystemService subclasses by reflection through their public Context constructor, keeps
 * the instances in a set and drives their lifecycle. startService constructs a service and then
 * calls onStart, restartService calls onReStart on instances of one exact class, and stopAll calls
 * onStop on every stored instance. Each creation or start failure is rethrown as a
 * RuntimeException naming the class, with the cause attached.
 */
package com.lanrenex.base.systemserver;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;

/**
 * 类似SystemServer的服务管理
 */

public class SystemServiceManager {

    /**
     * HashSet keeps no insertion order, so stopAll and restartService visit services in set
     * iteration order, not in start order.
     */
    private final HashSet<SystemService> services = new HashSet<>();

    private final Context context;


    public SystemServiceManager(Context context) {
        this.context = context;
    }


    /**
     * 调用所有服务的onStop
     */
    public void stopAll() {
        for (SystemService service : services) {
            service.onStop();
        }
    }


    /**
     * <p>
     * Creates an instance of the specified class which extends {@link SystemService}.
     * Adds the service to the internal list of services.
     * The class must have a constructor which takes a Context parameter.
     * </p>
     */
    @SuppressWarnings("unchecked")
    public <T extends SystemService> T startService(Class<T> serviceClass) {
        final String name = serviceClass.getName();
        final T service;
        if (!(SystemService.class.isAssignableFrom(serviceClass))) {
            throw new RuntimeException("Failed to create " + name
                    + ": service must extend " + SystemService.class.getName());
        }
        try {
            Constructor<T> constructor = serviceClass.getConstructor(Context.class);
            service = constructor.newInstance(context);
        } catch (InstantiationException ex) {
            throw new RuntimeException("Failed to create service " + name
                    + ": service could not be instantiated", ex);
        } catch (IllegalAccessException | NoSuchMethodException ex) {
            throw new RuntimeException("Failed to create service " + name
                    + ": service must have a public constructor with a "
                    + "Context argument", ex);
        } catch (InvocationTargetException ex) {
            throw new RuntimeException("Failed to create service " + name
                    + ": service constructor threw an exception", ex);
        }
        // The service is stored before onStart runs. A service whose onStart throws therefore
        // stays in the set and still receives onStop from stopAll.
        services.add(service);
        try {
            service.onStart();
        } catch (RuntimeException ex) {
            throw new RuntimeException("Failed to start service " + name
                    + ": onStart threw an exception", ex);
        }
        return service;
    }


    /**
     * 重启一个服务
     */
    public void restartService(Class serviceClass) {
        for (SystemService service : services) {
            // The classes are compared with ==, so an instance of a subclass of serviceClass is
            // not restarted, but every stored instance of exactly that class is.
            if (service.getClass() == serviceClass)
                service.onReStart();
        }
    }
}
