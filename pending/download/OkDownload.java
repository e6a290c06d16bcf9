/*
 * Holds the process-wide set of parts a download needs: breakpoint store, task queue, dispatcher,
 * connection and output factories, file processor and strategy. It keeps them behind a singleton
 * that is built on first use. getInstance builds it through Builder from the context held by
 * OkDownloadProvider, and Builder fills each unset part with a default. The constructor then hands
 * the task queue the store's remit variant when the store provides one. DownloadTask reads this
 * singleton for ids, stored breakpoints and enqueueing.
 */
package download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import breakpoint.BreakpointStore;
import breakpoint.InMemoryBreakpointStore;
import com.galtedor.adsdk.GaltedorSDK;
import com.galtedor.adsdk.comm.e0_2;
import com.galtedor.okdownload.OkDownloadProvider;
import connection.DefaultConnection;
import connection.DownloadConnection;
import dispatcher.DownloadDispatcher;
import dispatcher.TaskQueue;
import file.DownloadOutput;
import file.FileProcessor;
import file.UriDownloadOutput;
import storage.DiskBreakpointStore;
import strategy.DownloadStrategy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class OkDownload {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public volatile static OkDownload instance;
    public final Context context;
    public final BreakpointStore breakpointStore;
    public final TaskQueue taskQueue;
    public final DownloadConnection.Factory connectionFactory;
    public final DownloadOutput.Factory fileStrategy;
    public final FileProcessor processor;
    public final DownloadStrategy fetchProcessor;
    public final DownloadDispatcher dispatcher;

    public OkDownload(Context context, TaskQueue taskQueue,
                      DownloadDispatcher downloadDispatcher,
                      BreakpointStore breakpointStore,
                      DownloadConnection.Factory connectionFactory,
                      DownloadOutput.Factory fileStrategy, FileProcessor processor,
                      DownloadStrategy fetchProcessor) {

        this.context = context;
        this.taskQueue = taskQueue;
        this.dispatcher = downloadDispatcher;
        this.breakpointStore = breakpointStore;
        this.connectionFactory = connectionFactory;
        this.fileStrategy = fileStrategy;
        this.processor = processor;
        this.fetchProcessor = fetchProcessor;
        // Defaults to the given store. Reflection looks up a public no-argument createRemitSelf,
        // and a missing method, or an exception thrown inside it, leaves the original store in
        // place.
        BreakpointStore remitStore = breakpointStore;
        try {
            remitStore = (BreakpointStore) breakpointStore.getClass().getMethod("createRemitSelf").invoke(breakpointStore);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // the store has no remit variant, so it is used as it is
        }
        Objects.toString(remitStore);
        // Only the queue gets the remit store. The breakpointStore field, which DownloadTask uses
        // for ids and lookups, keeps the original.
        taskQueue.store = remitStore;

    }

    public static OkDownload getInstance() {

        if (instance == null) {
            synchronized (OkDownload.class) {
                if (instance == null) {
                    // When the provider has no context, the context is taken from the SDK
                    // singleton's getContext and a log line is written before building.
                    if (OkDownloadProvider.context == null) {
                        OkDownloadProvider.context = GaltedorSDK.getInstance().getContext();
                        e0_2.c("OkDownload", "OkDownloadProvider no init  IllegalStateException(context == null);");
                    }
                    // Builder calls getApplicationContext on this context, so a null context
                    // throws NullPointerException here.
                    instance = new Builder(OkDownloadProvider.context).build();
                }
            }
        }
        return instance;
    }

    /**
     * Parts are set through the public fields before build, and each one left null gets a default
     * there.
     */
    public static final class Builder {
        public final Context context;
        public TaskQueue taskQueue;
        public BreakpointStore breakpointStore;
        public DownloadDispatcher downloadDispatcher;
        public DownloadConnection.Factory connectionFactory;
        public UriDownloadOutput.Factory fileStrategy;
        public FileProcessor processor;
        public DownloadStrategy fetchProcessor;

        public Builder(@NonNull Context context) {
            // Keeps the application context, so the long-lived singleton holds no Activity.
            this.context = context.getApplicationContext();
        }

        public OkDownload build() {
            if (taskQueue == null) taskQueue = new TaskQueue();
            if (downloadDispatcher == null) downloadDispatcher = new DownloadDispatcher();

            if (breakpointStore == null) breakpointStore = defaultBreakpointStore(context);

            if (connectionFactory == null) {
                connectionFactory = defaultConnectionFactory();
            }

            if (fileStrategy == null) fileStrategy = new UriDownloadOutput.Factory();
            if (processor == null) processor = new FileProcessor();
            if (fetchProcessor == null) fetchProcessor = new DownloadStrategy();
            OkDownload okDownload = new OkDownload(context, taskQueue, downloadDispatcher, breakpointStore, connectionFactory,
                    fileStrategy, processor, fetchProcessor);
            Objects.toString(breakpointStore);
            Objects.toString(connectionFactory);
            return okDownload;
        }

        /**
         * Builds DiskBreakpointStore through its Context constructor. If that constructor is
         * missing or throws, the fallback is an in-memory store with empty collections.
         */
        private static BreakpointStore defaultBreakpointStore(Context context) {

            BreakpointStore breakpointStore;

            try {
                Constructor<?> constructor;
                constructor = DiskBreakpointStore.class.getDeclaredConstructor(Context.class);
                breakpointStore = (BreakpointStore) constructor.newInstance(context);
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                breakpointStore = new InMemoryBreakpointStore(new SparseArray<>(), new ArrayList<>(), new HashMap<>());
            }

            return breakpointStore;
        }


        /**
         * Loads the factory class named below by reflection. When it is absent from the classpath
         * or cannot be built, DefaultConnection.Factory is used.
         */
        private static DownloadConnection.Factory defaultConnectionFactory() {
            DownloadConnection.Factory connectionFactory;
            try {
                Class<?> connectionClass = Class.forName("com.galtedor.okdownload.core.connection.DownloadOkHttp3Connection$Factory");
                Constructor<?> constructor;
                constructor = connectionClass.getDeclaredConstructor();
                connectionFactory = (DownloadConnection.Factory) constructor.newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                connectionFactory = new DefaultConnection.Factory();
            }
            return connectionFactory;
        }
    }
}
