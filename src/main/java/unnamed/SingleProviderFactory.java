/*
 * Factory that ignores each request and returns the single ProviderHost given to its constructor.
 */
package unnamed;

public final class SingleProviderFactory implements ProviderHost.Factory {
  public final ProviderHost delegate;
  
  public SingleProviderFactory(ProviderHost fhost) {
    this.delegate = fhost;
  }
  
  @Override
  public ProviderHost create(ProviderRequest request) {
    return this.delegate;
  }
}
