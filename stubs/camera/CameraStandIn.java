package camera;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import service.Vispect_SDK_BleService;
import utils.Vispect_SDK_CodeUtil;

/**
 * STAND-IN for the Vispect ADAS camera, a device that cannot be had here. It is not the camera's firmware:
 * it sits behind Robolectric's Bluetooth shadows for one address and on 127.0.0.1's TCP ports 9001 (live data),
 * 9002 (uploads), 9003 (downloads) and UDP port 9004 (live video), keeps what it is told and answers each
 * request in the layout CommandCenter parses, as a normal or an S (G2) camera as its app-software version says.
 */
public class CameraStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

	private static final Set<Integer> S_REQUESTS = new HashSet<Integer>(Arrays.asList(17, 22, 81, 96, 97, 98, 104, 105, 106, 0xdf, 0xda, 0xdd));
	private static final int S_PART = 128;

	public final String address;
	public final boolean g2;
	/** byte 1 of each frame; not 0 makes the SDK start the device after login */
	public int typeCode = 1;
	/** every request heard, as "opcode,sub" */
	public final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	/** uploads on 9002 whose length and MD5 matched their head, by type tag */
	public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<String, byte[]>());
	/** the clock the SDK last set (1,1), in the phone's local milliseconds */
	public volatile long clock;
	/** the file that arrived over an S update */
	public final ByteArrayOutputStream sUpdate = new ByteArrayOutputStream();

	private final String appVersion;
	private final File folder;
	private final Map<String, byte[]> store = new HashMap<String, byte[]>();
	private final Set<String> locked = new HashSet<String>();
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/** its ports and the connections they accepted */
	private final List<AutoCloseable> servers = Collections.synchronizedList(new ArrayList<AutoCloseable>());
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic notify;
	private final ByteArrayOutputStream part = new ByteArrayOutputStream();
	private boolean correcting;
	private int obdProgress;
	private volatile boolean udpOpen;
	private volatile SocketAddress player;

	public CameraStandIn(String address, String password, String appVersion, File folder) {
		this.address = address;
		this.appVersion = appVersion;
		this.folder = folder;
		g2 = appVersion.contains("_G2_") || appVersion.contains("_g2_");
		put("password", Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 8));
		put("wifiName", "VSP-CAM1".getBytes(StandardCharsets.UTF_8));
		put("wifiPassword", "12345678".getBytes(StandardCharsets.UTF_8));
		put("33", hex("01 00b4 02 00c8 03 01f4"));
		put("34", hex("04 0000 05 0096 06 0064"));
		put("39,3", hex("01 02 02 02 03 02 04 02 05 02 06 02"));
		put("39,4", hex("01 32 02 32 03 14 04 14 05 14 06 14"));
		put("39,11", hex("1e"));
		put("34,6", hex("00000001"));
		put("34,12", hex("00000280 00000168"));
		put("34,17", hex("01 0000"));
		put("37,2", hex("01 01 01 00 00 00"));
		put("39,9", hex("01 01 01 01"));
		put("52,12", hex("0a 02 0064 003c"));
		put("52,13", hex("01 05"));
		put("55", hex("0096 0000 0064 0014 0032"));
		put("56", hex("0096 0000 00b4"));
		put("99", hex("00000001"));
		put("103,0", hex("09 3132372e302e302e31 04 38303830"));
		put("103,2", hex("04 6d61726b 08 3132333435363738"));
		put("96", hex("01 00 01 00"));
		put("97", hex("0200 0200 1400 1400 1400 6400"));
		put("98", hex("0200 0200 3200 3200 3200 3c00"));
		put("22", hex("b004 5700 0000 a6ff 0000 0000 0000 0000 0000"));
	}

	/** Puts the stand-in behind the Bluetooth address and opens its ports on 127.0.0.1. */
	public void start() throws Exception {
		BluetoothManager manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
		shadowOf(manager.getAdapter().getRemoteDevice(address)).setGattConnectionInterceptor(this);
		InetAddress local = InetAddress.getByName("127.0.0.1");
		listen(new ServerSocket(9001, 5, local), this::serveLiveData);
		listen(new ServerSocket(9002, 5, local), this::serveUpload);
		listen(new ServerSocket(9003, 5, local), this::serveDownload);
		DatagramSocket video = new DatagramSocket(new InetSocketAddress(local, 9004));
		servers.add(video);
		new Thread(() -> {
			try {
				while (true) {// every play datagram: the frames go to its sender
					DatagramPacket hello = new DatagramPacket(new byte[16], 16);
					video.receive(hello);
					player = hello.getSocketAddress();
				}
			} catch (Exception e) {
				// closed
			}
		}).start();
		new Thread(() -> {
			try {
				for (int i = 0; !video.isClosed(); i++) {
					if (udpOpen && player != null) {
						byte[] frame = ("frame-" + i).getBytes(StandardCharsets.UTF_8);
						video.send(new DatagramPacket(frame, frame.length, player));
					}
					Thread.sleep(20);
				}
			} catch (Exception e) {
				// closed
			}
		}).start();
	}

	/** The camera goes away: its ports and the connections on them close. */
	public void close() throws Exception {
		for (AutoCloseable server : new ArrayList<AutoCloseable>(servers)) {
			server.close();
		}
		worker.shutdownNow();
	}

	// ---- BLE: the GATT connection the SDK opens --------------------------------------------------

	@Override
	public void onNewGattConnection(BluetoothGatt newGatt) {
		gatt = newGatt;
		ShadowBluetoothGatt shadow = shadowOf(newGatt);
		BluetoothGattService service = new BluetoothGattService(Vispect_SDK_BleService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(Vispect_SDK_BleService.WRITE_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		notify = new BluetoothGattCharacteristic(Vispect_SDK_BleService.NOTIFY_UUID,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(Vispect_SDK_BleService.CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(write);
		service.addCharacteristic(notify);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(notify);
		app = shadow.getGattCallback();
		shadow.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				app.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
				app.onDescriptorWrite(g, d, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				byte[] value = c.getValue().clone();
				if (!worker.isShutdown()) {
					worker.execute(() -> receivePart(value));
				}
				app.onCharacteristicWrite(g, c, status);
			}
		});
		shadow.notifyConnection(address);
	}

	private void receivePart(byte[] value) {
		for (byte b : value) {
			if (b == 0x1b) {
				part.reset();
			}
			part.write(b);
			if (b == 0x1e) {
				byte[] frame = Vispect_SDK_CodeUtil.unescape(part.toByteArray());
				part.reset();
				for (byte[] reply : answer(frame)) {
					notifyApp(reply);
				}
			}
		}
	}

	/** Sends a frame to the SDK as characteristic changes of at most 20 bytes. */
	private synchronized void notifyApp(byte[] frame) {
		for (int i = 0; i < frame.length; i += 20) {
			notify.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
			app.onCharacteristicChanged(gatt, notify);
		}
	}

	/** Sends an unasked frame to the SDK over BLE (events). */
	public void push(int opcode, int sub, byte[] data) {
		push(opcode, sub, 0, data);
	}

	/** Sends a reply with the given result code to the SDK over BLE, as a camera that refuses. */
	public void push(int opcode, int sub, int result, byte[] data) {
		byte[] frame = reply(opcode, sub, result, data);
		worker.execute(() -> notifyApp(frame));
	}

	/** A 0x41 error frame (on a normal camera). */
	public void pushError(int code) {
		byte[] payload = { (byte) code, 0, 0, 0 };
		worker.execute(() -> notifyApp(Vispect_SDK_CodeUtil.frame(0x41, payload)));
	}

	// ---- the requests --------------------------------------------------------------------------

	private List<byte[]> answer(byte[] frame) {
		List<byte[]> out = new ArrayList<byte[]>();
		int length = ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
		byte[] payload = Arrays.copyOfRange(frame, 4, 4 + length);
		int op = payload[4] & 0xff;
		int sub = payload[5] & 0xff;
		boolean sForm = S_REQUESTS.contains(op) || op == 39 && sub == 15;
		byte[] args = Arrays.copyOfRange(payload, 6, payload.length - (sForm ? 0 : 1));
		String key = op + "," + sub;
		heard.add(key);
		switch (key) {
		case "1,0":
			boolean ok = Arrays.equals(args, get("password"));
			out.add(reply(1, 0, ok ? 0 : 0x0101, new byte[0]));
			break;
		case "1,1":
			clock = ByteBuffer.wrap(args).getLong();
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "32,0": case "32,1": case "32,2":
			out.add(reply(32, sub, 0, concat(Arrays.copyOf(get("wifiName"), 8), get("wifiPassword"))));
			break;
		case "33,1": case "34,1": case "55,1": case "56,1":
			boolean refused = op == 33 && bb(args, 1) == 0;// a car width of 0 is refused
			if (!refused) {
				put(String.valueOf(op), args);
			}
			out.add(reply(op, sub, refused ? 0x12 : 0, new byte[0]));
			break;
		case "33,0": case "34,0": case "55,0": case "56,0":
			out.add(reply(op, sub, 0, get(String.valueOf(op))));
			break;
		case "34,2":
			correcting = true;
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "34,3":
			out.add(reply(op, sub, 0, new byte[] { (byte) (correcting ? 100 : 0) }));
			break;
		case "34,4":
			out.add(reply(op, sub, 0, get("34,12")));
			break;
		case "34,15":
			byte[] type = get("camera" + args[0]);
			out.add(reply(op, sub, 0, type == null ? new byte[] { 1 } : type));
			break;
		case "34,16":
			put("34,17", concat(new byte[] { (byte) (args.length / 2) }, args));
			for (int i = 0; i + 1 < args.length; i += 2) {
				put("camera" + args[i], new byte[] { args[i + 1] });
			}
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "48,0": case "48,1":
			put(sub == 0 ? "password" : "wifiPassword", sub == 0 ? args : trim(args));
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "49,0": case "49,1":
			put(sub == 0 ? "bleName" : "wifiName", args);
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "39,1": case "39,2":
			byte[] levels = get(sub == 1 ? "39,3" : "39,4");
			for (int i = 0; i + 1 < args.length; i += 2) {
				levels[(args[i] - 1) * 2 + 1] = args[i + 1];
			}
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "39,3": case "39,4": case "39,9": case "39,12": case "34,6": case "34,17": case "37,2": case "52,12": case "52,13":
		case "103,0": case "103,2":
			out.add(reply(op, sub, 0, get(key)));
			break;
		case "39,8": case "39,11": case "34,5": case "37,1": case "52,10": case "52,11": case "103,1": case "103,3": case "34,12":
			put(setToGet(key), args);
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "99,1":
			put("99", args);
			out.add(reply(op, sub, 0, new byte[] { 0 }));
			break;
		case "99,2":
			out.add(reply(op, sub, 0, get("99")));
			break;
		case "103,4":
			out.add(reply(op, sub, 0, new byte[] { 1, 1, 0 }));
			break;
		case "103,5":
			out.add(reply(op, sub, 0, concat(new byte[] { 9 }, "127.0.0.1".getBytes(StandardCharsets.UTF_8))));
			break;
		case "50,0":
			out.add(reply(op, sub, 0, versions()));
			break;
		case "81,0":
			String[] v = appVersion.split("_")[0].split("\\.");
			out.add(reply(op, sub, Integer.parseInt(v[3]) << 8 | Integer.parseInt(v[2]), new byte[] { Byte.parseByte(v[1]), Byte.parseByte(v[0]) }));
			break;
		case "53,0":
			out.add(reply(op, sub, 0, hex("01 01 0c 003c 0000019b12345678 071c9f8c 0225a2b0 000186a0 01 01 01 01 00002328 00001194 00000fa0 00000001")));
			break;
		case "52,2":
			out.add(reply(op, sub, 0, sensor(0.5f, -0.25f, 9.75f)));
			break;
		case "96,0": case "97,0": case "98,0": case "22,0":
			put(String.valueOf(op), args);
			out.add(reply(op, sub, 0x0100, new byte[0]));
			break;
		case "104,0": case "105,0": case "106,0": case "17,0":
			byte[] raw = get(String.valueOf(op == 104 ? 96 : op == 105 ? 97 : op == 106 ? 98 : 22));
			out.add(reply(op, sub, bb(raw, 0), Arrays.copyOfRange(raw, 2, raw.length)));
			break;
		case "36,0": case "36,1": case "36,2":
			out.add(list(sub, bb(args, 0), args[2] & 0xff));
			break;
		case "36,5": case "36,6":
			out.add(records(sub, args));
			break;
		case "37,0":
			String name = new String(trim(Arrays.copyOf(args, 28)), StandardCharsets.UTF_8);
			boolean known = new File(folder, "video/" + name).exists();
			if (known && args[28] == 1) {
				locked.add(name);
			} else {
				locked.remove(name);
			}
			out.add(reply(op, sub, known ? 0 : 1, new byte[0]));
			break;
		case "37,4":
			out.add(reply(op, sub, 0, new byte[] { 3 }));
			break;
		case "41,29":
			obdProgress = Math.min(100, obdProgress + 50);
			out.add(reply(34, 0x0b, 0, new byte[] { 0, (byte) (obdProgress == 100 ? 1 : 0), (byte) obdProgress }));
			break;
		case "51,0": case "51,1":
			udpOpen = sub == 0;
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "51,6":
			put("51,7", args);
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "51,7":
			out.add(reply(op, sub, 0, get("51,7") == null ? new byte[] { 0 } : get("51,7")));
			break;
		case "69,0": case "69,2": case "69,4": case "69,6":
			byte[] kept = get("69," + (sub + 1) + "#" + args[0]);
			out.add(reply(op, sub, 0, kept != null ? kept : new byte[new int[] { 1, 0, 4, 0, 8, 0, 2 }[sub]]));
			break;
		case "69,1": case "69,3": case "69,5": case "69,7":
			put(key + "#" + args[0], Arrays.copyOfRange(args, 1, args.length));
			out.add(reply(op, sub, 0, new byte[0]));
			break;
		case "39,0":
			out.add(reply(op, sub, 0, hex("0064 00c8 012c 0190 05 00 01f4 0000 0019 0000 02 0032 0064 0096 00c8 01 00 0000 0000 0000 0000 01")));
			break;
		case "40,1":
			out.add(reply(op, sub, 0, hex("04d8 0bb8 3c 5a 0320 02bc 00002710 000003e8 32 00 0008 0000000000000000")));
			break;
		case "40,2":
			out.add(reply(op, sub, 0, obd()));
			break;
		case "223,0":
			out.add(reply(0xbf, 0, 0, new byte[0]));
			break;
		case "218,0":
			sUpdate.reset();
			out.add(reply(0xba, 0, 0, new byte[0]));
			out.add(askPart(0));
			break;
		case "221,0":
			int offset = (bb(args, 0) << 16) | bb(args, 2);
			byte[] piece = Arrays.copyOfRange(args, 4, args.length);
			if (offset == sUpdate.size()) {
				sUpdate.write(piece, 0, piece.length);
			}
			if (piece.length == S_PART) {
				out.add(askPart(sUpdate.size()));
			}
			break;
		default:
			out.add(reply(op, sub, 0, new byte[0]));
		}
		return out;
	}

	private static String setToGet(String key) {
		switch (key) {
		case "39,8": return "39,9";
		case "39,11": return "39,12";
		case "34,5": return "34,6";
		case "37,1": return "37,2";
		case "52,10": return "52,12";
		case "52,11": return "52,13";
		case "103,1": return "103,0";
		case "103,3": return "103,2";
		default: return key;
		}
	}

	private byte[] askPart(int offset) {
		// no result code: [sub-opcode][offset 4][length 2], the offset's high half in the result code's place
		return reply(0xbd, 0, offset >>> 16, new byte[] { (byte) (offset >> 8), (byte) offset, 0, (byte) S_PART });
	}

	private byte[] versions() {
		String[] kinds = { "1000", "1100", "1200", "1300" };
		String[] values = { "hw_v2.1", "sys_4.4.2", appVersion, "alg_3.0" };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < 4; i++) {
			out.write(hex(kinds[i]), 0, 2);
			out.write(Arrays.copyOf(values[i].getBytes(StandardCharsets.UTF_8), 16), 0, 16);
		}
		return out.toByteArray();
	}

	private static byte[] sensor(float x, float y, float z) {
		byte[] data = new byte[48];
		float[] values = { x, y, z };
		for (int i = 0; i < 3; i++) {
			int v = (int) (values[i] * 10000000f);
			System.arraycopy(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v }, 0, data, 2 + i * 5, 4);
		}
		return data;
	}

	/** OBD data as the camera uploads it (40,2): voltage 12.40 V, 3000 rpm, 60 km/h, 90 C, then the counters */
	public static byte[] obd() {
		return hex("04d8 0bb8 3c 5a 0320 32 0064 000003e8 00002710 00000e10 0000012c 00015180 00001c20 00000008 01 0102");
	}

	private byte[] list(int sub, int start, int count) {
		String kind = sub == 0 ? "video" : sub == 1 ? "adas" : "collision";
		List<String> names = files(kind);
		if (start < 1 || start > names.size()) {
			return reply(36, sub, 1, new byte[0]);
		}
		List<String> page = names.subList(start - 1, Math.min(names.size(), start - 1 + count));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write(page.size());
		for (String name : page) {
			int width = sub == 2 ? 28 : 14;
			out.write(Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), width), 0, width);
			out.write(locked.contains(name) ? '1' : '0');
		}
		return reply(36, sub, 0, out.toByteArray());
	}

	private byte[] records(int sub, byte[] args) {
		String day = String.format("%04d%02d%02d", bb(args, 0), args[2], args[3]);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<String> names = new ArrayList<String>();
		for (String name : files(sub == 5 ? "record" : "alarm")) {
			if (name.startsWith(day)) {
				names.add(name);
			}
		}
		out.write(0);
		out.write(names.size());
		for (String name : names) {
			out.write(Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 14), 0, 14);
			out.write('0');
			out.write(sub == 5 ? 'r' : 'a');
		}
		return reply(36, sub, 0, out.toByteArray());
	}

	private List<String> files(String kind) {
		String[] names = new File(folder, kind).list();
		List<String> list = new ArrayList<String>(names == null ? Collections.<String>emptyList() : Arrays.asList(names));
		Collections.sort(list);
		return list;
	}

	// ---- Wi-Fi: TCP 9001, 9002, 9003 -------------------------------------------------------------

	private interface Serve {
		void serve(Socket socket) throws Exception;
	}

	private void listen(ServerSocket server, Serve serve) {
		servers.add(server);
		new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					servers.add(socket);
					new Thread(() -> {
						try (Socket s = socket) {
							serve.serve(s);
						} catch (Exception e) {
							// the client went away
						}
					}).start();
				} catch (Exception e) {
					// closed
				}
			}
		}).start();
	}

	/** 9001: request frames in, reply frames out, as over BLE. */
	private void serveLiveData(Socket socket) throws Exception {
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			if (b == 0x1b) {
				frame.reset();
			}
			frame.write(b);
			if (b == 0x1e) {
				for (byte[] reply : answer(Vispect_SDK_CodeUtil.unescape(frame.toByteArray()))) {
					out.write(reply);
				}
				out.flush();
			}
		}
	}

	/** 9002: the 100-byte head (length, MD5, type tag), then the file; kept when length and MD5 match. */
	private void serveUpload(Socket socket) throws Exception {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		byte[] head = new byte[100];
		in.readFully(head);
		int length = Integer.parseInt(new String(head, 0, 10, StandardCharsets.US_ASCII).trim());
		String md5 = new String(head, 10, 32, StandardCharsets.US_ASCII);
		String tag = new String(trim(Arrays.copyOfRange(head, 45, 100)), StandardCharsets.US_ASCII);
		byte[] file = new byte[length];
		in.readFully(file);
		if (md5.equals(md5(file))) {
			uploads.put(tag, file);
		}
	}

	/** 9003: a line "kind type path", answered by the 100-byte head (length, MD5) and the file. */
	private void serveDownload(Socket socket) throws Exception {
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != '\n' && b >= 0;) {
			line.write(b);
		}
		String[] request = line.toString("UTF-8").split(" ", 3);
		byte[] file = Files.readAllBytes(new File(new File(folder, request[0]), new File(request[2]).getName()).toPath());
		byte[] head = new byte[100];
		byte[] len = String.valueOf(file.length).getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(len, 0, head, 10 - len.length, len.length);
		System.arraycopy(md5(file).getBytes(StandardCharsets.US_ASCII), 0, head, 10, 32);
		OutputStream out = socket.getOutputStream();
		out.write(head);
		out.write(file);
		out.flush();
	}

	// ---- frames --------------------------------------------------------------------------------

	/** A reply: frame id, opcode, sub-opcode, result code, data (and the reserved last byte on a normal camera). */
	private byte[] reply(int op, int sub, int result, byte[]... data) {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		payload.write(new byte[] { 0x56, 0x53, 0x50, 0x01, (byte) op, (byte) sub, (byte) (result >> 8), (byte) result }, 0, 8);
		for (byte[] d : data) {
			payload.write(d, 0, d.length);
		}
		if (!g2 || op == 1 || op == 50) {// the login and version replies are read before the SDK knows the platform
			payload.write(0);
		}
		return Vispect_SDK_CodeUtil.frame(typeCode, payload.toByteArray());
	}


	private synchronized void put(String key, byte[] value) {
		store.put(key, value.clone());
	}

	private synchronized byte[] get(String key) {
		return store.get(key);
	}

	private static int bb(byte[] b, int at) {
		return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
	}

	private static byte[] trim(byte[] b) {
		int n = b.length;
		while (n > 0 && b[n - 1] == 0) {
			n--;
		}
		return Arrays.copyOf(b, n);
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/** Bytes from hex digits; spaces are ignored. */
	public static byte[] hex(String s) {
		String h = s.replace(" ", "");
		byte[] b = new byte[h.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(h.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	private static String md5(byte[] data) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
