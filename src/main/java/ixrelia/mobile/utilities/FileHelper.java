package ixrelia.mobile.utilities;

import java.io.File;

public class FileHelper {

	/**
	 * This method returns the path of the file in the given folder under the working directory, creating the folder when missing
	 * 
	 * @param folder folder name
	 * @param fileName file name
	 * @return file path
	 */
	public static String getFilePath(String folder, String fileName) {
		File dir = new File(System.getProperty("user.dir"), folder);
		dir.mkdirs();
		return new File(dir, fileName).getPath();
	}
}
