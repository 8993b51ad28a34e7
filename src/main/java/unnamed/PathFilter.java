/*
 * Decides whether a given TooltipPopup is accepted, returning true to accept it.
 */
package unnamed;

public interface PathFilter {
   boolean accept(TooltipPopup owner);
}
