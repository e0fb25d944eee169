package xeus.s3c.exception;

/**
 * Subtype of CacheException, so handlers catching CacheException also receive it.
 */
public class SlotNotAvailableException extends CacheException {
	public SlotNotAvailableException() {
		super();
	}
	/**
	 * Create a new throwable with the specified
	 * detail message.
	 * @param detailMessage The detail of why execution
	 * has failed
	 */
	public SlotNotAvailableException(String detailMessage) {
		super(detailMessage);
	}
}
