package ixrelia.mobile.utilities;

public class FileReaderManager {
	private static final FileReaderManager instance = new FileReaderManager();
	private ConfigReader configReader;

	/**
	 * This method returns the one instance of the file reader manager
	 * 
	 * @return file reader manager
	 */
	public static FileReaderManager getInstance() {
		return instance;
	}

	/**
	 * This method returns the reader of config.properties, loading the file on first call
	 * 
	 * @return config reader
	 */
	public synchronized ConfigReader getConfigReader() {
		if (configReader == null) {
			configReader = new ConfigReader();
		}
		return configReader;
	}
}
