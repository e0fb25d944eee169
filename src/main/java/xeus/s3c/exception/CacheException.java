package xeus.s3c.exception;

/**
 * Base checked exception for cache failures; catching it also covers subtypes.
 */
public class CacheException extends Exception {
	public CacheException() {
		super();
	}
	/**
	 * Create a new throwable with the specified
	 * detail message.
	 * @param detailMessage The detail of why execution
	 * has failed
	 */
	public CacheException(String detailMessage) {
		super(detailMessage);
	}
}
