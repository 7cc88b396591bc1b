package controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.AppConfig;
import app.Vispect_SDK_AppContext;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;

/** The request frames, their check, a parsed reply, and the conversions the parsers rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	/**
	 * Undoes the escaping: 1c and the code byte after it become one byte, 01 to 1b, 02 to 1e and
	 * 03 to 1c, and ++i skips the code byte; other bytes pass through.
	 */
	private static String unescaped(String wireHex) {
		byte[] wire = Vispect_SDK_CodeUtil.stringToByte(wireHex);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < wire.length; i++) {
			out.write(wire[i] == 0x1c ? new int[] { 0, 0x1b, 0x1e, 0x1c }[wire[++i]] : wire[i]);
		}
		return Vispect_SDK_CodeUtil.bytesToString(out.toByteArray());
	}

	/**
	 * Checks both the exact escaped hex and that the unescaped frame passes the length and
	 * checksum test.
	 */
	private static void assertFrame(String expected, bean.Command command) {
		assertEquals(expected, command.getHexString());
		String plain = unescaped(command.getHexString());
		assertTrue(Vispect_SDK_CodeUtil.checkBleData(Vispect_SDK_CodeUtil.stringToByte(plain), plain));
	}

	@Test
	public void everyBuildCommandFormLaysOutTheFrame() {
		// normal: frame id 0, opcode, sub-opcode, reserved 0
		assertFrame("1b000007" + "00000000" + "2100" + "00" + "0028" + "1e", CommandCenter.buildCommand(new int[] { 33, 0 }));
		// options and hex data
		assertFrame("1b00000a" + "00000000" + "240001" + "0a0b" + "00" + "0044" + "1e", CommandCenter.buildCommand("0a0b", new int[] { 36, 0, 1 }));
		// S forms: no reserved byte, negative options as their low byte
		assertFrame("1b000006" + "00000000" + "df00" + "00e5" + "1e", CommandCenter.buildCommand(false, new int[] { -33, 0 }));
		// Layout: 1b, a 00 byte, a length byte counting the four-byte frame id and the body, the
		// body, a two-byte checksum and 1e; here the length is 8 (4 + 1600 + 0102) and the
		// checksum 0x21 is 08 + 16 + 01 + 02.
		assertFrame("1b000008" + "00000000" + "1600" + "0102" + "0021" + "1e", CommandCenter.buildCommand(false, new byte[] { 1, 2 }, new int[] { 22, 0 }));
		// The checksum sums the bytes from the one after 1b through the data: 07 + 60 + ff =
		// 0x166, kept in two bytes.
		assertFrame("1b000007" + "00000000" + "6000" + "ff" + "0166" + "1e", CommandCenter.buildCommand(false, "ff", new int[] { 96, 0 }));
		// 1b, 1e and 1c inside the frame travel as 1c01, 1c02, 1c03 (here in the data and in the checksum)
		assertFrame("1b00000b" + "00000000" + "2101" + "1c011c021c0399" + "00" + "01" + "1c01" + "1e", CommandCenter.buildCommand("1b1e1c99", new int[] { 33, 1 }));
	}

	@Test
	public void checkBleDataRefusesWrongChecksumOrLength() {
		// 0x28 is 07 + 21, the sum of the bytes between 1b and the checksum.
		String good = "1b000007000000002100000028" + "1e";
		assertTrue(Vispect_SDK_CodeUtil.checkBleData(Vispect_SDK_CodeUtil.stringToByte(good), good));
		// Changing only the checksum, only the length or only the end byte must each fail.
		String sum = "1b000007000000002100000029" + "1e";
		assertFalse(Vispect_SDK_CodeUtil.checkBleData(Vispect_SDK_CodeUtil.stringToByte(sum), sum));
		String length = "1b000008000000002100000029" + "1e";
		assertFalse(Vispect_SDK_CodeUtil.checkBleData(Vispect_SDK_CodeUtil.stringToByte(length), length));
		String end = "1b000007000000002100000028" + "1b";
		assertFalse(Vispect_SDK_CodeUtil.checkBleData(Vispect_SDK_CodeUtil.stringToByte(end), end));
	}

	@Test
	public void aReplyReachesItsObserverAsTheObjectCommandCenterBuilds() {
		Vispect_SDK_AppContext.init(RuntimeEnvironment.getApplication());
		List<Object> seen = new ArrayList<Object>();
		// The observer name is opcode 33 in decimal, which is 21 in the reply's hex.
		Vispect_SDK_NotifyCenter.addObserver("33", (o, arg) -> seen.add(((Vispect_SDK_NotifyCenter.NotificationData) arg).getObject()));
		// 33,0 from a normal camera: result 0000, width 180, height 200, length 500, reserved byte
		receive("56535001" + "2100" + "0000" + "0100b4" + "0200c8" + "0301f4" + "00");
		// The parsed object is a map from each tag byte to its two-byte value.
		assertEquals("[{1=180, 2=200, 3=500}]", seen.toString());
	}

	@Test
	public void thePartsVersionsOfANormalCameraAreKept() {
		Vispect_SDK_AppContext.init(RuntimeEnvironment.getApplication());
		// a4,00: buzzer, OBD and GPS, each [valid 01][reserved][8 bytes], then the reserved byte
		receive("56535001" + "a400" + "0100" + Vispect_SDK_CodeUtil.transToCode("BZ_V1.00", 8) + "0100" + Vispect_SDK_CodeUtil.transToCode("OBD_V2.0", 8)
				+ "0100" + Vispect_SDK_CodeUtil.transToCode("GPS_V3.0", 8) + "00");
		AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
		// The three part versions are stored as OBD in the firmware version, buzzer in the
		// hardware version and GPS in the software version.
		assertEquals("OBD_V2.0 BZ_V1.00 GPS_V3.0", config.getFirmwareVersion() + " " + config.getHardwareVersion() + " " + config.getSoftwareVersion());
	}

	private static void receive(String payload) {
		// The reply frame is 1b, 01, the payload length as a two-byte value, the payload, a
		// two-byte zero checksum placeholder and 1e; the payloads here are passed without
		// escaping.
		byte[] frame = Vispect_SDK_CodeUtil.stringToByte("1b01" + String.format("%04x", payload.length() / 2) + payload + "0000" + "1e");
		// The sum runs from the 01 after 1b; the placeholder bytes are zero, so they add nothing,
		// and the result is written big-endian into them.
		int sum = Vispect_SDK_CodeUtil.checksum(frame, 1, frame.length - 3);
		frame[frame.length - 3] = (byte) (sum >> 8);
		frame[frame.length - 2] = (byte) sum;
		CommandCenter.handleMessage(Vispect_SDK_CodeUtil.bytesToString(frame), frame, 0);
	}

	@Test
	public void conversionsKeepByteOrderAndSign() {
		// Two- and four-byte reads are big-endian and signed: ffff is -1, 0101 is 257 and fffffffe
		// is -2.
		assertEquals(-1, Vispect_SDK_CodeUtil.bbToInt(new byte[] { (byte) 0xff, (byte) 0xff }));
		assertEquals(257, Vispect_SDK_CodeUtil.bbToInt(new byte[] { 1, 1 }));
		assertEquals(-2, Vispect_SDK_CodeUtil.bbbbToint(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xfe }));
		assertEquals(0x01020304, Vispect_SDK_CodeUtil.byteArrayToInt(new byte[] { 1, 2, 3, 4 }));
		// intToBb keeps the low 16 bits, so -300 survives the round trip through byteToshort.
		assertEquals((short) -300, Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.intToBb(-300)));
		assertArrayEquals(new byte[] { 0x12, 0x34 }, Vispect_SDK_CodeUtil.intToBb(0x1234));
		// intToBbLH gives the little-endian form of the same value.
		assertArrayEquals(new byte[] { 0x34, 0x12 }, Vispect_SDK_CodeUtil.intToBbLH(0x1234));
		assertArrayEquals(new byte[] { 0, 0, 0x12, 0x34 }, Vispect_SDK_CodeUtil.intToByteArray(0x1234));
		// longToBytes gives eight big-endian bytes, so 258 ends in 0102.
		assertEquals("0000000000000102", Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.longToBytes(258)));
		assertEquals("0c", Vispect_SDK_CodeUtil.intToStr(12, 2));
		// transToCode writes the text's bytes as hex padded with zero bytes to the given byte
		// count, and codeToString reverses it.
		assertEquals("6162000000000000", Vispect_SDK_CodeUtil.transToCode("ab", 8));
		assertEquals("ab", Vispect_SDK_CodeUtil.codeToString("6162"));
		// subBytes takes a start and a length: two bytes from index 1.
		assertArrayEquals(new byte[] { 2, 3 }, Vispect_SDK_CodeUtil.subBytes(new byte[] { 1, 2, 3, 4 }, 1, 2));
	}
}
