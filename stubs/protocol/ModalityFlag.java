// Stand-in for a metadata protocol's modality flag.
package protocol;

public enum ModalityFlag { FINAL, OPEN, ABSTRACT, SEALED }
