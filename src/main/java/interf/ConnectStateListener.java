package interf;

// 连接状态：success() 与 timeout() 经 stateLinser(true/false) 回报
public interface ConnectStateListener extends SocketConnectStateListener {
	/**
	 * Implementers only need this method; success and timeout both call it.
	 */
	void stateLinser(boolean connect);

	@Override
	default void success() {
		stateLinser(true);
	}

	@Override
	default void timeout() {
		stateLinser(false);
	}
}
