/*
 * Declares interface b, which extends a and adds no members of its own.
 */
package kotlin.z.d.f0;

public interface b extends kotlin.z.d.f0.a{}
