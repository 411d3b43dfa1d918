package coordinator;

/**
 * Event-bus event for the lists inside a coordinator layout.
 */
public final class CoordinatorScrollToTopEvent {
}
