package app.common;

/**
 * Class holding known {@link AbstractSignature} objects.
 *
 */
/*package*/ final class KnownSignatures {

  static final AbstractSignature[] signatures = new AbstractSignature[] {
      SignatureConstants.primary,
      SignatureConstants.secondary
  };
}
