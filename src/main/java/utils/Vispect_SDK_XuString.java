/*
 * String, time and log-file helpers that share no state.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Vispect_SDK_XuString {

	/** 把一行记录追加到应用目录下的 vispect_sdk.log */
	public static void saveToFile(Context context, String line) throws IOException {
		// Append mode: each call adds one line at the end and creates the file the first time.
		try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "vispect_sdk.log"), true)) {
			writer.write(line + "\n");
		}
	}

	public static String getNowTime() {
		// Uses the device's default time zone, at one-second precision.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String formatFloatNumber2(float value) {
		// Always two decimals, e.g. 2.5f gives "2.50"; the separator follows the default locale.
		return new DecimalFormat("0.00").format(value);
	}
}
