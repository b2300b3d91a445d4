package ixrelia.mobile.utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigReader {
	private final Properties properties = new Properties();

	ConfigReader() {
		try (FileInputStream in = new FileInputStream("config.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new RuntimeException("Failed to read config.properties", e);
		}
	}

	/**
	 * This method returns the setting of the given key; a system property of the same name wins over config.properties
	 * 
	 * @param key setting name
	 * @param defaultValue value returned when the setting is not given
	 * @return setting value
	 */
	public String get(String key, String defaultValue) {
		return System.getProperty(key, properties.getProperty(key, defaultValue));
	}
}
