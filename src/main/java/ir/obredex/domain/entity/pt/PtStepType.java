package ir.obredex.domain.entity.pt;

/**
 * Kinds of public-transport step; the JSON "type" of a step is one of these names.
 */
public enum PtStepType {
  WALK,
  METRO,
  BUS,
  TAXI
}
