package dtc;

/**
 * The companion object of ModuleDTCApplication; it holds nothing.
 */
public final class ApplicationCompanion {
}
