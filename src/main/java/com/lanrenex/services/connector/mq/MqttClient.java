/*
 * Wraps a Paho MqttAndroidClient: it connects with settings from a ConnectionModel, retries on
 * failure, subscribes to topics, publishes messages and reshapes incoming messages into a simpler
 * JSON form for the ActionCallback. connect builds the client and calls realConnect.
 * ConnectCallBack handles the outcome, either resetting the retry count and subscribing, or
 * scheduling retryConnect on the main handler. ClientCallBack reacts to lost connections,
 * automatic reconnects and arriving messages. disConnect sets disConnected and clears
 * connectionModel and actionCallback, and the callbacks check these so that events arriving after
 * a disconnect go no further.
 */
package com.lanrenex.services.connector.mq;

import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.Logs;
import com.lanrenex.services.connector.ActionCallback;
import com.lanrenex.services.connector.CachedTopicManager;
import com.lanrenex.services.connector.Handlers;
import com.lanrenex.services.connector.OnPublishHandleListener;
import com.lanrenex.services.connector.OnTopicHandleListener;
import com.lanrenex.services.connector.business.model.ConnectionModel;
import com.lanrenex.toolkits.java.Collections;
import com.lanrenex.toolkits.java.Strings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttClient {

    private static final String TAG = "MqttClient";

    private MqttAndroidClient mqttAndroidClient;
    private ActionCallback actionCallback;

    private ConnectionModel connectionModel;
    /**
     * Counts retries since the last successful connect. Only ConnectCallBack.onSuccess resets it,
     * so calling connect again keeps any earlier count.
     */
    private int retryConnectCount = 0;
    /**
     * Set by disConnect and cleared by connect; the callbacks read it to tell a requested
     * disconnect from a lost connection.
     */
    private boolean disConnected = false;

    /**
     * A single shared instance, so the removeCallbacks call in disConnect cancels every pending
     * post of it.
     */
    private final RetryRunnable retryRunnable = new RetryRunnable();
    private final ConnectCallBack connectCallBack = new ConnectCallBack();
    /**
     * Each incoming message id goes through lruList.filter, and a true result drops the message as
     * a repeat.
     */
    private final LruList lruList = new LruList(500);
    /**
     * Body items whose type is not in this list are removed from incoming messages before they
     * reach the ActionCallback.
     */
    public final List<String> supportedType = new ArrayList<String>() {
        {
            add("system");
            add("text");
            add("location");
            add("face");
            add("custom");
            add("sound");
            add("image");
        }
    };

    private void realConnect(ConnectionModel connectionModel) {
        try {
            MqttConnectOptions mqtt_options = new MqttConnectOptions();
            // A clean session is always requested. The keep-alive comes from heartBeatSeconds, the
            // user name from account and the password from token.
            mqtt_options.setCleanSession(true);
            mqtt_options.setKeepAliveInterval(connectionModel.getHeartBeatSeconds());
            mqtt_options.setUserName(connectionModel.getAccount());
            mqtt_options.setPassword(connectionModel.getToken().toCharArray());
            // The result arrives asynchronously in connectCallBack; only exceptions thrown
            // synchronously reach the catch below.
            mqttAndroidClient.connect(mqtt_options, null, connectCallBack);
        } catch (MqttException e) {
            Logs.e(TAG, "connect", e);
            // A synchronous failure schedules retryRunnable after reconnectIntervalTime seconds;
            // for example, 3 gives 3000 ms.
            Handlers.MAIN_HANDLER.postDelayed(retryRunnable, (connectionModel.getReconnectIntervalTime() * 1000));
        }
    }

    /**
     * Each call uses one retry. With reconnectCount 3, calls made at counts 0, 1 and 2 raise the
     * count to 1, 2 and 3, report each through trackReconnect and connect again. The next call
     * finds 3 >= 3, reports changeConnector with "3" and disconnects. A null model means
     * disConnect already ran, so the chain stops here.
     */
    private void retryConnect(ConnectionModel connectionModel) {
        if (connectionModel == null) {
            return;
        }
        Logs.e(TAG, "retryConnect: " + retryConnectCount);
        if (retryConnectCount >= connectionModel.getReconnectCount()) {
            if (actionCallback != null) {
                String connector = "tcp://" + connectionModel.getIp() + ":" + connectionModel.getPort();
                actionCallback.changeConnector(connector, Integer.toString(retryConnectCount), "changeConnector");
            }
            // disConnect(null) also clears connectionModel and actionCallback, so any retry still
            // pending finds a null model and stops.
            disConnect(null);
            return;
        }
        retryConnectCount++;
        if (actionCallback != null) {
            String connector = "tcp://" + connectionModel.getIp() + ":" + connectionModel.getPort();
            actionCallback.trackReconnect(connector, Integer.toString(retryConnectCount), "");
        }
        realConnect(connectionModel);
    }

    /**
     * Topics added at run time with needCached are subscribed again after each connect and
     * reconnect. Passing true records each one again through cachedTopic on success.
     */
    private void subscribeToCachedTopic() {
        List<String> cachedTopics = CachedTopicManager.getInstance().getCachedTopics();
        if (Collections.isEmpty(cachedTopics)) {
            Logs.e(TAG, "subscribeToCachedTopic failed, cachedTopics is null");
            return;
        }
        for (String topic : cachedTopics) {
            subscribeTopic(topic, null, true);
        }
    }

    /**
     * Subscribes the model's own topics without caching them, since the model supplies them again
     * on every connect.
     */
    private void subscribeToTopic() {
        if (connectionModel == null) {
            Logs.e(TAG, "subscribeToTopic failed, connectionModel is null");
            return;
        }
        List<String> topics = connectionModel.getTopics();
        // topics must not be null, or this loop throws.
        for (String topic : topics) {
            subscribeTopic(topic, null, false);
        }
    }

    /**
     * Builds a new MqttAndroidClient on each call with AUTO_ACK, so the library acknowledges
     * arriving messages without manual acknowledgeMessage calls.
     */
    public void connect(ConnectionModel connectionModel) {
        this.connectionModel = connectionModel;
        // Cleared first so ConnectCallBack.onSuccess does not treat this connect as one cancelled
        // by disConnect.
        disConnected = false;
        Logs.e(TAG, "connect: " + connectionModel);
        String connector = "tcp://" + connectionModel.getIp() + ":" + connectionModel.getPort();
        mqttAndroidClient = new MqttAndroidClient(Apps.getAppContext(), connector, connectionModel.getClientId(), MqttAndroidClient.Ack.AUTO_ACK);
        ClientCallBack callback = new ClientCallBack();
        // The callback is set before connecting so connectComplete and messages from this
        // connection are not missed.
        mqttAndroidClient.setCallback(callback);
        realConnect(connectionModel);
    }

    public void disConnect(DisConnectCallback connectCallback) {
        Logs.e(TAG, "disConnect");
        // Pending retries, the callback and the model are dropped before the early-return check,
        // so disConnect always stops retries even when there is no client to close.
        Handlers.MAIN_HANDLER.removeCallbacks(retryRunnable);
        actionCallback = null;
        connectionModel = null;
        MqttAndroidClient client = mqttAndroidClient;
        // A second call, or one made before connect, returns here without calling connectCallback.
        if (client == null || disConnected) {
            Logs.e(TAG, "disConnect return, mqttAndroidClient is null or disConnected: " + disConnected);
            return;
        }
        disConnected = true;
        try {
            client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    client.unregisterResources();
                    // connect may have built a new client while this disconnect was in flight; the
                    // identity check leaves that newer client in place.
                    if (mqttAndroidClient == client) {
                        mqttAndroidClient = null;
                    }
                    if (connectCallback != null) {
                        connectCallback.done(true);
                    }
                    Logs.e(TAG, "disConnect done");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    client.unregisterResources();
                    if (mqttAndroidClient == client) {
                        mqttAndroidClient = null;
                    }
                    Logs.e(TAG, "disConnect failure", exception);
                    if (connectCallback != null) {
                        connectCallback.done(false);
                    }
                }
            });
        } catch (Exception e) {
            Logs.e(TAG, "disConnect: ", e);
            if (connectCallback != null) {
                connectCallback.done(false);
            }
        }
    }

    public void sendMsg(String topic, String message, OnPublishHandleListener onPublishListener) {
        try {
            // Publishes with QoS 1, not retained, with the bytes in the platform default charset
            // (UTF-8 on Android). Both asynchronous and synchronous failures report code 7.
            // connect must have set mqttAndroidClient first, because a null client throws
            // NullPointerException, which the MqttException catch does not handle.
            mqttAndroidClient.publish(topic, message.getBytes(), 1, false, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (onPublishListener != null) {
                        onPublishListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (onPublishListener != null) {
                        onPublishListener.onError(7, exception.getMessage());
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            if (onPublishListener != null) {
                onPublishListener.onError(7, e.getMessage());
            }
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void subscribeTopic(String topic, OnTopicHandleListener onTopicHandleListener, boolean needCached) {
        try {
            // Subscribes with QoS 1 and reports failures as code 1. When needCached is true, the
            // topic is recorded in CachedTopicManager only after the broker confirms the
            // subscription.
            MqttAndroidClient client = mqttAndroidClient;
            client.subscribe(topic, 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logs.e(TAG, "subscribe onSuccess " + topic);
                    if (needCached) {
                        CachedTopicManager.getInstance().cachedTopic(topic);
                    }
                    if (onTopicHandleListener != null) {
                        onTopicHandleListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logs.e(TAG, "subscribe onFailure" + topic, exception);
                    if (onTopicHandleListener != null) {
                        onTopicHandleListener.onError(1, exception.getMessage());
                    }
                }
            });
        } catch (MqttException e) {
            Logs.e(TAG, "subscribeToTopic", e);
            if (onTopicHandleListener != null) {
                onTopicHandleListener.onError(1, e.getMessage());
            }
        }
    }

    public void unSubscribeTopic(String topic, OnTopicHandleListener onTopicHandleListener, boolean needCached) {
        try {
            MqttAndroidClient client = mqttAndroidClient;
            // Works like subscribeTopic, but reports failures as code 2 and, when needCached is
            // true, removes the topic from the cache only on success.
            client.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logs.e(TAG, "unsubscribe onSuccess " + topic);
                    if (needCached) {
                        CachedTopicManager.getInstance().removeTopic(topic);
                    }
                    if (onTopicHandleListener != null) {
                        onTopicHandleListener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logs.e(TAG, "unsubscribe onFailure" + topic, exception);
                    if (onTopicHandleListener != null) {
                        onTopicHandleListener.onError(2, exception.getMessage());
                    }
                }
            });
        } catch (MqttException e) {
            Logs.e(TAG, "subscribeToTopic", e);
            if (onTopicHandleListener != null) {
                onTopicHandleListener.onError(2, e.getMessage());
            }
        }
    }

    public class ConnectCallBack implements IMqttActionListener {

        private ConnectCallBack() {
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            // If a disconnect was requested while this connect was pending, the disconnect wins
            // and this success is ignored.
            if (disConnected) {
                return;
            }
            disConnected = false;
            if (actionCallback != null) {
                actionCallback.connected();
            }
            Logs.e(TAG, "connect onSuccess");
            // A successful connect restores the full retry budget.
            retryConnectCount = 0;
            // While offline, up to 100 publishes are held in memory only. With
            // deleteOldestMessages false, a full buffer makes further publishes fail instead of
            // evicting the oldest, and sendMsg reports that as code 7.
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);
            mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
            // set subscribe topic
            subscribeToTopic();
            subscribeToCachedTopic();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Logs.e(TAG, "Connect onFailure", exception);
            // A null model means disConnect has run, so no retry is scheduled.
            if (connectionModel == null) {
                return;
            }
            // The lambda reads connectionModel when it runs. removeCallbacks does not cancel this
            // lambda, but if disConnect runs in between, retryConnect returns at its null check.
            Handlers.MAIN_HANDLER.postDelayed(() -> retryConnect(connectionModel), (connectionModel.getReconnectIntervalTime() * 1000));
        }
    }

    public class ClientCallBack implements MqttCallbackExtended {

        private ClientCallBack() {
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Logs.e(TAG, "connectComplete: " + reconnect + " " + serverURI);
            // The first connect subscribes in ConnectCallBack.onSuccess, so subscribing here only
            // on reconnect avoids subscribing twice.
            if (reconnect) { // 自动重连成功才订阅
                subscribeToTopic();
                subscribeToCachedTopic();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Logs.e(TAG, "connectionLost, disConnected: " + disConnected, cause);
            if (disConnected) { // 正常断开
                return;
            }
            // Falls back to 10000 ms when the model is gone; retryRunnable then reads whatever
            // model is current when it runs.
            Handlers.MAIN_HANDLER.postDelayed(retryRunnable, connectionModel == null ? 10000 : (connectionModel.getReconnectIntervalTime() * 1000));
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Checked before parsing, so nothing is passed to lruList.filter while no callback is
            // set.
            if (actionCallback == null) {
                Logs.e(TAG, "messageArrived but actionCallback is null");
                return;
            }
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String response = new String(message.getPayload());
            Logs.e(TAG, "messageArrived: " + response);
            try {
                JSONObject messageObject = new JSONObject(response);
                String id = messageObject.optString("id");
                if (Strings.isEmpty(id)) {
                    Logs.e(TAG, "messageID is missed");
                    return;
                }
                if (lruList.filter(id)) {
                    Logs.e(TAG, "messageID is repetition");
                    return;
                }
                JSONArray bodyArray = messageObject.optJSONArray("body");
                if (bodyArray == null) {
                    Logs.e(TAG, "body is missed");
                    return;
                }
                JSONArray cookedArray = new JSONArray();
                // Example: types text, video, image. video is removed at index 1, i drops back to
                // 0, and the loop raises it to 1, where image now sits.
                for (int i = 0; i < bodyArray.length(); i++) {
                    JSONObject item = (JSONObject) bodyArray.get(i);
                    // getString throws JSONException if an item has no type, and the catch below
                    // then drops the whole message.
                    String type = item.getString("type");
                    if (!supportedType.contains(type)) {
                        bodyArray.remove(i);
                        // the next item moved into this index
                        i--;
                    } else {
                        // Supported items without a content object are skipped. The content's own
                        // type is lifted up, so {type:"custom", content:{type:"card", x:1}}
                        // becomes {type:"card", content:{x:1}}; if content has no type, the outer
                        // type is used.
                        JSONObject forwardObject = item.optJSONObject("content");
                        if (forwardObject != null) {
                            String contentType = forwardObject.optString("type");
                            forwardObject.remove("type");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", Strings.isEmpty(contentType) ? type : contentType);
                            jsonObject.put("content", forwardObject);
                            cookedArray.put(jsonObject);
                        }
                    }
                }
                // A message with no usable items left after filtering is not forwarded.
                if (cookedArray.length() <= 0) {
                    Logs.e(TAG, "cookedArray body is null");
                    return;
                }

                // timestamp becomes 0 when it is missing. When fromUser is missing, optJSONObject
                // gives null, and put with null leaves the key out.
                JSONObject simpleJsonObject = new JSONObject();
                simpleJsonObject.put("from", messageObject.optString("fromAccount"));
                simpleJsonObject.put("group", topic);
                simpleJsonObject.put("timestamp", messageObject.optLong("timestamp"));
                simpleJsonObject.put("body", cookedArray);
                simpleJsonObject.put("fromUser", messageObject.optJSONObject("fromUser"));
                String jsonString = simpleJsonObject.toString();
                actionCallback.messageArrived(jsonString);
                Logs.e(TAG, "simpleJsonObject:" + jsonString);
            } catch (JSONException e) {
                Logs.e(TAG, "JSONException", e);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logs.e(TAG, "deliveryComplete: " + token);
        }
    }

    /**
     * Reads the current connectionModel on each run, so a run after disConnect stops at
     * retryConnect's null check.
     */
    public class RetryRunnable implements Runnable {

        private RetryRunnable() {
        }

        @Override
        public void run() {
            retryConnect(connectionModel);
        }
    }

    /**
     * done(true) follows a successful disconnect; done(false) follows a failure or a thrown
     * exception. It is never called when disConnect returns early.
     */
    public interface DisConnectCallback {

        void done(boolean success);
    }
}
