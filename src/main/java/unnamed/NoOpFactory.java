package unnamed;

public final class NoOpFactory implements ConnectionFactory {
	@Override public ProtocolConnection create(ConnectionOptions aConOpts, ProtocolSettings aProtoSettings) {
		return null;
	}
}
