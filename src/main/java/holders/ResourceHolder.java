package holders;

/** A loaded resource. */
public interface ResourceHolder {
}
