/*
 * Declares interface c, a subtype of b and thus of a, adding no members.
 */
package kotlin.z.d.f0;

public interface c extends b{}
