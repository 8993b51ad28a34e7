package unnamed;

/**
 * A class that holds a null String constant.
 *
 */
public class NullStringHolder {

  /** Always null. */
  public static final String NULL_STRING = null;

}
