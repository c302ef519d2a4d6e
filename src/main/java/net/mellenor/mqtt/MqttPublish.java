/*
 * Publishes JSON control messages for one device over MQTT with the Eclipse Paho client. The
 * constructor appends the device id to the topic and the game id to the client id, connects with a
 * clean session, then publishes the token to $SYS/uploadToken and waits for delivery. If the
 * connection drops, the callback reconnects in a loop and uploads the token again. start and
 * sendControl then publish through the same sampleClient to the device topic, and sendControl can
 * disconnect it.
 */
package net.mellenor.mqtt;

import com.alibaba.fastjson.JSONObject;

import net.mellenor.di.module.HttpModule;
import net.mellenor.util.DateUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttPublish {
    final String broker = HttpModule.broker("tcp://broker.mqtt.example:1883");
    String topic = "Topic_mellenor_Customer2Device";
    /**
     * Prefix of the Paho client id; an MQTT broker keeps one live connection per client id, and
     * the constructor varies it only by gameId.
     */
    String producerClientId = "GID_XXXXXXXX@@@";
    /**
     * Keeps in-flight message state in memory only, so nothing survives a process restart.
     */
    MemoryPersistence persistence = new MemoryPersistence();
    MqttClient sampleClient;
    private boolean flag=true;

    public MqttPublish(final String token,final String deviceId,String gameId) {
        try {
            // Topic gets a device suffix, e.g. deviceId 42 gives
            // Topic_mellenor_Customer2Device/42/.
            topic=topic+"/"+deviceId+"/";
            // For example gameId 7 gives GID_XXXXXXXX@@@android7.
            producerClientId=producerClientId+"android"+gameId;
            sampleClient = new MqttClient(broker, producerClientId, persistence);

            final MqttConnectOptions connOpts = new MqttConnectOptions();
            connOpts.setServerURIs(new String[] {broker});
            // A clean session means the broker keeps no subscriptions or queued messages for this
            // client between connections.
            connOpts.setCleanSession(true);
            connOpts.setKeepAliveInterval(90);

            // The callback is set before connect, so a drop at any time after connecting reaches
            // connectionLost.
            sampleClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable throwable) {
                    System.out.println("mqtt connection lost");
                    throwable.printStackTrace();
                    //重连机制
                    while (!sampleClient.isConnected()) {
                        try {
                            sampleClient.connect(connOpts);
                            //设置token
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("token",token);
                            jsonObject.put("type","W");
                            MqttMessage tokens = new MqttMessage(jsonObject.toJSONString().getBytes());
                            tokens.setQos(0);
                            MqttTopic flagTopic = sampleClient.getTopic("$SYS/uploadToken");
                            IMqttDeliveryToken tokenToken=   flagTopic.publish(tokens);
                            tokenToken.waitForCompletion(10000);
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    if("$SYS/tokenInvalidNotice".equals(topic)){
                    }else if("$SYS/tokenExpireNotice".equals(topic)){
                    }else{
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
            sampleClient.connect(connOpts);
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("token",token);
            jsonObject.put("type","W");
            // The payload looks like {"token":"…","type":"W"}; QoS 0 sends it at most once with no
            // retry.
            MqttMessage tokens = new MqttMessage(jsonObject.toJSONString().getBytes());
            tokens.setQos(0);
            MqttTopic flagTopic = sampleClient.getTopic("$SYS/uploadToken");
            IMqttDeliveryToken tokenToken=   flagTopic.publish(tokens);
            // Blocks the constructor for up to ten seconds; any exception here or above is caught
            // and printed, so the object is still returned even if the client was never created or
            // connected.
            tokenToken.waitForCompletion(10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes with the MqttMessage default QoS of 1, whereas sendControl uses QoS 0.
     */
    public void start(String userId,String control,String deviceId,String gameId){
        try {
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("gameId",gameId);
            jsonObject.put("userId",userId);
            jsonObject.put("deviceId",deviceId);
            // Overwritten two lines below by "start", so the published function is always "start"
            // whatever control holds.
            jsonObject.put("function",control);
            jsonObject.put("date", DateUtils.getCurrentTime());
            jsonObject.put("function","start");
            MqttMessage mqttMessage = new MqttMessage(jsonObject.toJSONString().getBytes());
            // Goes to the device topic built in the constructor; if sampleClient is null or
            // disconnected, the exception is caught and printed.
            sampleClient.publish(topic, mqttMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes one control command at QoS 0 to the device topic; for example controlId 3 and
     * state "on" appear as "controlId":3,"state":"on" in the JSON. When flag is false the client
     * is disconnected right after the publish.
     */
    public void sendControl(String userId,String control,String deviceId,String content,int controlId,String state,boolean flag,String gameId) {
        this.flag=flag;
        try {
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("gameId", gameId);
            jsonObject.put("userId",userId);
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("date",DateUtils.getCurrentTime());
            jsonObject.put("function",control);
            jsonObject.put("control",content);
            jsonObject.put("controlId",controlId);
            jsonObject.put("state",state);
            MqttMessage message = new MqttMessage(jsonObject.toJSONString().getBytes());
            message.setQos(0);
            sampleClient.publish(topic,message);
            if (!flag) {
                // A deliberate disconnect does not fire connectionLost in Paho, so no reconnect
                // follows, and later publishes on this instance fail into their catch blocks.
                sampleClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
