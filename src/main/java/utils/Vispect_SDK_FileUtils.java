/*
 * Reads a whole file into memory, or writes bytes to dir/name after creating dir.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Vispect_SDK_FileUtils {

	public static byte[] getBytes(String path) throws IOException {
		return Files.readAllBytes(new File(path).toPath());
	}

	public static void getFile(byte[] data, String dir, String name) throws IOException {
		new File(dir).mkdirs();
		// Files.write replaces any existing file with that name.
		Files.write(new File(dir, name).toPath(), data);
	}
}
