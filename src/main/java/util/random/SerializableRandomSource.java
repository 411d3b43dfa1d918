/*
 * Empty serializable subclass of RandomProvider that adds no members.
 */
package util.random;

import java.io.Serializable;

public final class SerializableRandomSource extends RandomProvider implements Serializable {
}
