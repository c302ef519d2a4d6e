package net.mellenor;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.util.Properties;

import net.mellenor.di.module.HttpModule;

/**
 * A real MQTT broker (Moquette, from Maven Central) on this machine, in this process, at the port the
 * app's broker address names: MqttPublish reaches it once the server setting points at 127.0.0.1.
 * Started once, for the rest of the run.
 */
public class MqttBroker {
    private static Server server;

    /** Starts the broker if it is not running, and gives its address as the app sees it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Properties config = new Properties();
            config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
            config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, "1883");
            config.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
            config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
            config.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
            config.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
            server = new Server();
            server.startServer(new MemoryConfig(config));
        }
        return HttpModule.broker("tcp://broker.mqtt.example:1883");
    }
}
