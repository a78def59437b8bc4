// Stand-in for Oculus's StringPair: a key and its value.
package net.irisshaders.iris.helpers;

public record StringPair(String key, String value) {
}
