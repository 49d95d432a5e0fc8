package kotlin.z.d.f0;

/**
 * Declares no members: the root of b and c, which add none either.
 */
public interface a{}
