/*
 * Stand-in for the claw machines (devices, which are not rebuilt): one MQTT client on the broker the
 * app publishes to, subscribed to every device's control topic, Topic_mellenor_Customer2Device/<deviceId>/.
 * A "start" message for a game the stand-in backend started on that device begins it with the claw
 * over (0, 0). Each touch of a direction moves the claw one step when its press (state "1") is
 * followed by its release (state "0"): kright/kleft along x, ktop/kbottom (forward/back) along y; a
 * release before its press moves nothing, and the press after it stays held. The first kcatch brings
 * the claw down: the game is won when the claw is over the prize, at (1, 1) unless the host places it
 * elsewhere, and missed otherwise. A game that gets no catch in its play time (the app's 3-s start and 25-s play
 * countdowns and a second more, PLAY_MILLIS, unless the host gives another) is interrupted. The results go to the
 * backend's GameRoutes, which serves them to the app.
 */
package net.mellenor.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class ClawMachine implements MqttCallback {
    /** The app's 3-s start countdown, its play countdown from 25 s down to 0 (26 s), and a second more. */
    public static final long PLAY_MILLIS = (3 + 26 + 1) * 1000;

    /** A game in play on a device: its id, where the claw is, and the direction held pressed. */
    private static class Play {
        final String gameId;
        int x;
        int y;
        String pressed;

        Play(String gameId) {
            this.gameId = gameId;
        }
    }

    private final StandInBackend backend;
    private final long playMillis;
    private final MqttClient client;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Play> plays = new HashMap<>();
    private final Map<String, int[]> prizes = new HashMap<>();

    public ClawMachine(StandInBackend backend, String broker, long playMillis) throws MqttException {
        this.backend = backend;
        this.playMillis = playMillis;
        client = new MqttClient(broker, "claw-machines-" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        client.connect();
        client.subscribe("Topic_mellenor_Customer2Device/+/");
    }

    /** Puts the prize of a device's machine under (x, y). */
    public synchronized void placePrize(String deviceId, int x, int y) {
        prizes.put(deviceId, new int[] {x, y});
    }

    /** The machine goes out of order, ending the game in play on it, if any. */
    public synchronized void breakDown(String deviceId) {
        Play play = plays.remove(deviceId);
        if (play != null) {
            backend.game.brokeDown(play.gameId);
        } else {
            backend.game.deviceState(deviceId, -1);
        }
    }

    public void stop() throws MqttException {
        clock.shutdownNow();
        client.disconnect();
        client.close();
    }

    @Override
    public synchronized void messageArrived(String topic, MqttMessage message) {
        String deviceId = topic.split("/")[1];
        JsonObject command = new JsonParser().parse(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        String gameId = command.get("gameId").getAsString();
        if ("start".equals(command.get("function").getAsString())) {
            if (backend.game.inPlay(gameId, deviceId)) {
                plays.put(deviceId, new Play(gameId));
                clock.schedule(() -> timeUp(deviceId, gameId), playMillis, TimeUnit.MILLISECONDS);
            }
            return;
        }
        Play play = plays.get(deviceId);
        if (play == null || !play.gameId.equals(gameId)) {
            return;
        }
        String control = command.get("control").getAsString();
        if ("kcatch".equals(control)) {
            plays.remove(deviceId);
            int[] prize = prizes.getOrDefault(deviceId, new int[] {1, 1});
            backend.game.caught(gameId, play.x == prize[0] && play.y == prize[1]);
        } else if ("1".equals(command.get("state").getAsString())) {
            play.pressed = control;
        } else if ("0".equals(command.get("state").getAsString()) && control.equals(play.pressed)) {
            play.pressed = null;
            play.x += "kright".equals(control) ? 1 : "kleft".equals(control) ? -1 : 0;
            play.y += "ktop".equals(control) ? 1 : "kbottom".equals(control) ? -1 : 0;
        }
    }

    private synchronized void timeUp(String deviceId, String gameId) {
        Play play = plays.get(deviceId);
        if (play != null && play.gameId.equals(gameId)) {
            plays.remove(deviceId);
            backend.game.interrupted(gameId);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
