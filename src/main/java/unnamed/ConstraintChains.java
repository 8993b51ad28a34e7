/*
 * Turns each chain of a ConstraintWidgetContainer into equations and inequalities in a
 * LinearSystem, one axis at a time. addChainConstraints picks the horizontal or vertical chain
 * array, prepares each ChainHead, and either lets Optimizer handle the chain or falls back to
 * addChainWidget. addChainWidget walks the chain from its first widget and links anchors. It then
 * adds weight rows for match-constraint widgets and finally the centering rules of the chain's
 * spread, spread-inside or packed style. Throughout, listAnchors[offset] is a widget's begin
 * anchor on the axis and listAnchors[offset + 1] is its end anchor.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChains {
    public static void addChainConstraints(ConstraintWidgetContainer container, LinearSystem system, int orientation) {
        int offset;
        ChainHead[] chains;
        int count;
        // Orientation 0 selects the horizontal chains with anchor offset 0. Any other value
        // selects the vertical chains with offset 2, so the begin/end anchor pair becomes indices
        // 2 and 3.
        if (orientation == 0) {
            count = container.horizontalChainsSize;
            chains = container.horizontalChainsArray;
            offset = 0;
        } else {
            offset = 2;
            count = container.verticalChainsSize;
            chains = container.verticalChainsArray;
        }

        for(int i = 0; i < count; ++i) {
            ChainHead chain = chains[i];
            // Called on every chain before either solver path, whatever the optimizer setting.
            chain.define();
            if (container.optimizeFor(4)) {
                // A false return from the optimizer leads to the full equation set being added by
                // addChainWidget. A true return skips addChainWidget for this chain.
                if (!Optimizer.applyChainOptimized(container, system, orientation, offset, chain)) {
                    addChainWidget(container, system, orientation, offset, chain);
                }
            } else {
                addChainWidget(container, system, orientation, offset, chain);
            }
        }

    }

    public static void addChainWidget(ConstraintWidgetContainer container, LinearSystem system, int orientation, int offset, ChainHead chainInfo) {

        ConstraintWidget first = chainInfo.first;
        ConstraintWidget last = chainInfo.last;
        ConstraintWidget firstVisible = chainInfo.firstVisibleWidget;
        ConstraintWidget lastVisible = chainInfo.lastVisibleWidget;
        ConstraintWidget head = chainInfo.head;
        float weight = chainInfo.totalWeights;
        ConstraintWidget firstMatchConstraintWidget = chainInfo.firstMatchConstraintWidget;
        ConstraintWidget lastMatchConstraintWidget = chainInfo.lastMatchConstraintWidget;
        // Wrap-content on the container's own axis adds bounds that keep every chain widget after
        // the container's begin and keep the container's end after the last widget.
        boolean isWrapContent = container.listDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean isChainSpread = false;
        boolean isChainSpreadInside = false;
        boolean isChainPacked = false;
        // Only the head's style counts: 0 is spread, 1 is spread-inside and 2 is packed. Any other
        // value leaves all three flags false, so only the walk, the end bound and the weight rows
        // are added.
        if (orientation == 0) {
            isChainSpread = head.horizontalChainStyle == 0;
            isChainSpreadInside = head.horizontalChainStyle == 1;
            isChainPacked = head.horizontalChainStyle == 2;
        } else {
            isChainSpread = head.verticalChainStyle == 0;
            isChainSpreadInside = head.verticalChainStyle == 1;
            isChainPacked = head.verticalChainStyle == 2;
        }

        boolean done = false;
        ConstraintWidget widget = first;

        while(!done) {
            ConstraintWidgetAnchor current = widget.listAnchors[offset];
            // Strength starts at 1 for wrap-content or packed chains and at 4 otherwise. Packed
            // widgets after the first get 6, and a spread chain in wrap-content goes back to 4.
            // Example: spread plus wrap-content gives 1, then 4; the third widget of a packed
            // chain gives 6.
            int strength = isWrapContent || isChainPacked ? 1 : 4;
            int margin = current.getMargin();
            // The first widget uses only its own margin; later widgets also add the margin of the
            // anchor they connect to. Example: an own margin of 8 and a target margin of 4 give
            // 12.
            if (current.target != null && widget != first) {
                margin += current.target.getMargin();
            }

            if (isChainPacked && widget != first && widget != firstVisible) {
                strength = 6;
            } else if (isChainSpread && isWrapContent) {
                strength = 4;
            }

            if (current.target != null) {
                // The first visible widget's lower bound uses strength 5 and every other widget's
                // uses 6. An equality at the chosen strength follows for all of them.
                if (widget == firstVisible) {
                    system.addGreaterThan(current.solverVariable, current.target.solverVariable, margin, 5);
                } else {
                    system.addGreaterThan(current.solverVariable, current.target.solverVariable, margin, 6);
                }

                system.addEquality(current.solverVariable, current.target.solverVariable, margin, strength);
            }

            if (isWrapContent) {
                // 8 is the visibility of a gone widget
                if (widget.getVisibility() != 8 && widget.listDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    // Keeps visible match-constraint widgets from taking a negative size by
                    // requiring end >= begin.
                    system.addGreaterThan(widget.listAnchors[offset + 1].solverVariable, widget.listAnchors[offset].solverVariable, 0, 5);
                }

                system.addGreaterThan(widget.listAnchors[offset].solverVariable, container.listAnchors[offset].solverVariable, 0, 6);
            }

            // The walk advances only over a two-way link: this widget's end targets the next
            // widget, and that widget's begin targets back here. Otherwise the walk stops, which
            // is also how it ends at the chain's last widget.
            ConstraintWidget next = widget.listAnchors[offset + 1].target != null ? widget.listAnchors[offset + 1].target.owner : null;
            if (next != null && next.listAnchors[offset].target != null && next.listAnchors[offset].target.owner == widget) {
                widget = next;
            } else {
                done = true;
            }
        }

        // Keeps the last visible widget's end at or before the last widget's end target, less the
        // visible widget's end margin.
        if (lastVisible != null && last.listAnchors[offset + 1].target != null) {
            ConstraintWidgetAnchor current = lastVisible.listAnchors[offset + 1];
            system.addLowerThan(current.solverVariable, last.listAnchors[offset + 1].target.solverVariable, -current.getMargin(), 5);
        }

        if (isWrapContent) {
            // In wrap-content, the container's end must lie at least the last widget's end margin
            // past that widget's end.
            system.addGreaterThan(container.listAnchors[offset + 1].solverVariable, last.listAnchors[offset + 1].solverVariable, last.listAnchors[offset + 1].getMargin(), 6);
        }

        ArrayList<ConstraintWidget> widgets = chainInfo.weightedMatchConstraintsWidgets;
        if (widgets != null) {
            int count = widgets.size();
            if (count > 1) {
                // Weight rows need at least two widgets. The total is the match-widget count when
                // some weights are undefined and none are complex; otherwise it is totalWeights.
                // Example: three unweighted match widgets give a total of 3 and a weight of 1
                // each.
                float totalWeight = chainInfo.hasUndefinedWeights && !chainInfo.hasComplexMatchWeights ? chainInfo.widgetsMatchCount : weight;
                float p = 0.0F;
                ConstraintWidget last2 = null;

                for(int i = 0; i < count; ++i) {
                    widget = widgets.get(i);
                    float wi = widget.weight[orientation];
                    // A negative weight is treated as unset. With complex weights the widget is
                    // held at zero size and skipped; otherwise it counts as 1.
                    if (wi < 0.0F) {
                        if (chainInfo.hasComplexMatchWeights) {
                            system.addEquality(widget.listAnchors[offset + 1].solverVariable, widget.listAnchors[offset].solverVariable, 0, 4);
                            continue;
                        }

                        wi = 1.0F;
                    }

                    // A zero weight forces zero size, and the widget is never used as the previous
                    // partner for later rows.
                    if (wi == 0.0F) {
                        system.addEquality(widget.listAnchors[offset + 1].solverVariable, widget.listAnchors[offset].solverVariable, 0, 6);
                    } else {
                        // Each weighted widget is tied to the previous weighted one through one
                        // row built from both weights; the first one only becomes last2. Example:
                        // weights 1 and 2 produce one row with p = 1 and wi = 2.
                        if (last2 != null) {
                            SolverVariable begin = last2.listAnchors[offset].solverVariable;
                            SolverVariable end = last2.listAnchors[offset + 1].solverVariable;
                            SolverVariable nextBegin = widget.listAnchors[offset].solverVariable;
                            SolverVariable nextEnd = widget.listAnchors[offset + 1].solverVariable;
                            ArrayRow row = system.createRow();
                            row.createRowEqualMatchDimensions(p, totalWeight, wi, begin, end, nextBegin, nextEnd);
                            system.addConstraint(row);
                        }

                        last2 = widget;
                        p = wi;
                    }
                }
            }
        }

        // A single visible widget, or any packed chain, is centered as a block between the first
        // widget's begin target and the last widget's end target. With one visible widget, that
        // widget's own anchors are used instead.
        if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
            ConstraintWidgetAnchor beginAnchor = first.listAnchors[offset];
            ConstraintWidgetAnchor endAnchor = last.listAnchors[offset + 1];
            SolverVariable begin = null;
            if (first.listAnchors[offset].target != null) {
                begin = first.listAnchors[offset].target.solverVariable;
            }

            SolverVariable end = null;
            if (last.listAnchors[offset + 1].target != null) {
                end = last.listAnchors[offset + 1].target.solverVariable;
            }

            if (firstVisible == lastVisible) {
                beginAnchor = firstVisible.listAnchors[offset];
                endAnchor = firstVisible.listAnchors[offset + 1];
            }

            // If either chain end is unconnected, no centering is added. The head's bias for this
            // axis replaces the 0.5 default.
            if (begin != null && end != null) {
                float bias = 0.5F;
                if (orientation == 0) {
                    bias = head.horizontalBiasPercent;
                } else {
                    bias = head.verticalBiasPercent;
                }

                system.addCentering(beginAnchor.solverVariable, begin, beginAnchor.getMargin(), bias, end, endAnchor.solverVariable, endAnchor.getMargin(), 5);
            }
        } else if (isChainSpread && firstVisible != null) {
            // A chain counts as simple when widgetsMatchCount is positive and equals
            // visibleWidgets; this raises each centering strength from 4 to 6.
            boolean isSimpleChain = chainInfo.widgetsMatchCount > 0 && chainInfo.visibleWidgets == chainInfo.widgetsMatchCount;
            widget = firstVisible;
            ConstraintWidget next;

            // Spread: each visible widget is centered at 0.5 between the previous visible widget's
            // end and the next visible widget's begin. previous advances only past widgets that
            // are not gone.
            for(ConstraintWidget previous = firstVisible; widget != null; widget = next) {
                // skip gone widgets
                for(next = widget.nextChainWidget[orientation]; next != null && next.getVisibility() == 8; next = next.nextChainWidget[orientation]) {
                }

                // A widget with no visible successor is handled only when it is lastVisible, so
                // gone widgets at the tail add nothing.
                if (next != null || widget == lastVisible) {
                    ConstraintWidgetAnchor begin = widget.listAnchors[offset];
                    SolverVariable beginTarget = begin.solverVariable;
                    SolverVariable beginTargetEnd = null;
                    if (begin.target != null) {
                        beginTargetEnd = begin.target.solverVariable;
                    }

                    if (previous != widget) {
                        beginTargetEnd = previous.listAnchors[offset + 1].solverVariable;
                    } else if (widget == firstVisible && previous == widget) {
                        // For the first visible widget, the begin side is the first widget's begin
                        // target. It is null when unconnected, which skips that widget's
                        // centering.
                        beginTargetEnd = first.listAnchors[offset].target != null ? first.listAnchors[offset].target.solverVariable : null;
                    }

                    int marginBegin = begin.getMargin();
                    int marginEnd = widget.listAnchors[offset + 1].getMargin();
                    ConstraintWidgetAnchor endAnchor;
                    SolverVariable endTarget;
                    SolverVariable endTargetEnd;
                    if (next != null) {
                        endAnchor = next.listAnchors[offset];
                        endTarget = endAnchor.solverVariable;
                        endTargetEnd = widget.listAnchors[offset + 1].solverVariable;
                    } else {
                        // With no visible successor, the end side is the last widget's end target.
                        endAnchor = last.listAnchors[offset + 1].target;
                        if (endAnchor != null) {
                            endTarget = endAnchor.solverVariable;
                        } else {
                            endTarget = null;
                        }

                        endTargetEnd = widget.listAnchors[offset + 1].solverVariable;
                    }

                    if (endAnchor != null) {
                        marginEnd += endAnchor.getMargin();
                    }

                    if (previous != null) {
                        marginBegin += previous.listAnchors[offset + 1].getMargin();
                    }

                    // All four variables are required. The outer margins of the first and last
                    // visible widgets are reset to their own anchor margins, dropping the
                    // neighbor's margin.
                    if (beginTarget != null && beginTargetEnd != null && endTarget != null && endTargetEnd != null) {
                        if (widget == firstVisible) {
                            marginBegin = firstVisible.listAnchors[offset].getMargin();
                        }

                        if (widget == lastVisible) {
                            marginEnd = lastVisible.listAnchors[offset + 1].getMargin();
                        }

                        int strength = 4;
                        if (isSimpleChain) {
                            strength = 6;
                        }

                        system.addCentering(beginTarget, beginTargetEnd, marginBegin, 0.5F, endTarget, endTargetEnd, marginEnd, strength);
                    }
                }

                if (widget.getVisibility() != 8) {
                    previous = widget;
                }
            }
        } else if (isChainSpreadInside && firstVisible != null) {
            boolean isSimpleChain = chainInfo.widgetsMatchCount > 0 && chainInfo.visibleWidgets == chainInfo.widgetsMatchCount;
            widget = firstVisible;
            ConstraintWidget next;

            // Spread-inside: only interior visible widgets are centered between their neighbors.
            // The first and last visible widgets are pinned to the chain ends after the loop.
            for(ConstraintWidget previous = firstVisible; widget != null; widget = next) {
                // skip gone widgets
                for(next = widget.nextChainWidget[orientation]; next != null && next.getVisibility() == 8; next = next.nextChainWidget[orientation]) {
                }

                if (widget != firstVisible && widget != lastVisible && next != null) {
                    // When the next visible widget is the last one, the end side is taken from
                    // this widget's own end anchor and its target instead.
                    if (next == lastVisible) {
                        next = null;
                    }

                    ConstraintWidgetAnchor begin = widget.listAnchors[offset];
                    SolverVariable beginTarget = begin.solverVariable;
                    SolverVariable beginFinalTarget = begin.target != null ? begin.target.solverVariable : null;
                    SolverVariable beginFinalTargetEnd = previous.listAnchors[offset + 1].solverVariable;
                    int marginBegin = begin.getMargin();
                    int marginEnd = widget.listAnchors[offset + 1].getMargin();
                    ConstraintWidgetAnchor endAnchor;
                    SolverVariable end;
                    SolverVariable endTarget;
                    if (next != null) {
                        endAnchor = next.listAnchors[offset];
                        end = endAnchor.solverVariable;
                        endTarget = endAnchor.target != null ? endAnchor.target.solverVariable : null;
                    } else {
                        endAnchor = widget.listAnchors[offset + 1].target;
                        if (endAnchor != null) {
                            end = endAnchor.solverVariable;
                        } else {
                            end = null;
                        }

                        endTarget = widget.listAnchors[offset + 1].solverVariable;
                    }

                    if (endAnchor != null) {
                        marginEnd += endAnchor.getMargin();
                    }

                    if (previous != null) {
                        marginBegin += previous.listAnchors[offset + 1].getMargin();
                    }

                    int strength = 4;
                    if (isSimpleChain) {
                        strength = 6;
                    }

                    if (beginTarget != null && beginFinalTargetEnd != null && end != null && endTarget != null) {
                        system.addCentering(beginTarget, beginFinalTargetEnd, marginBegin, 0.5F, end, endTarget, marginEnd, strength);
                    }
                }

                if (widget.getVisibility() != 8) {
                    previous = widget;
                }
            }

            ConstraintWidgetAnchor firstAnchor = firstVisible.listAnchors[offset];
            ConstraintWidgetAnchor firstTarget = first.listAnchors[offset].target;
            ConstraintWidgetAnchor lastAnchor = lastVisible.listAnchors[offset + 1];
            ConstraintWidgetAnchor lastTarget = last.listAnchors[offset + 1].target;
            // The first visible widget is held at the first widget's begin target with strength 5.
            // With a single visible widget, it is centered between both chain targets instead.
            if (firstTarget != null) {
                if (firstVisible != lastVisible) {
                    system.addEquality(firstAnchor.solverVariable, firstTarget.solverVariable, firstAnchor.getMargin(), 5);
                } else if (lastTarget != null) {
                    system.addCentering(firstAnchor.solverVariable, firstTarget.solverVariable, firstAnchor.getMargin(), 0.5F, lastAnchor.solverVariable, lastTarget.solverVariable, lastAnchor.getMargin(), 5);
                }
            }

            if (lastTarget != null && firstVisible != lastVisible) {
                // The end is held at the last widget's end target, with the margin negated because
                // it is measured back from that end.
                system.addEquality(lastAnchor.solverVariable, lastTarget.solverVariable, -lastAnchor.getMargin(), 5);
            }
        }

        // Both spread styles get a final 0.5 centering at strength 5, from the first visible
        // widget's begin target to the end target. That end target comes from last rather than
        // lastVisible when the two differ.
        if ((isChainSpread || isChainSpreadInside) && firstVisible != null) {
            ConstraintWidgetAnchor firstAnchor = firstVisible.listAnchors[offset];
            int next = offset + 1;
            ConstraintWidgetAnchor lastAnchor = lastVisible.listAnchors[next];
            SolverVariable firstTarget = firstAnchor.target != null ? firstAnchor.target.solverVariable : null;
            SolverVariable lastTarget = lastAnchor.target != null ? lastAnchor.target.solverVariable : null;
            if (last != lastVisible) {
                ConstraintWidgetAnchor lastTargetAnchor = last.listAnchors[next];
                lastTarget = lastTargetAnchor.target != null ? lastTargetAnchor.target.solverVariable : null;
            }

            if (firstVisible == lastVisible) {
                firstAnchor = firstVisible.listAnchors[offset];
                lastAnchor = firstVisible.listAnchors[next];
            }

            if (firstTarget != null && lastTarget != null) {
                int marginBegin = firstAnchor.getMargin();
                int marginEnd = (lastVisible != null ? lastVisible : last).listAnchors[next].getMargin();
                system.addCentering(firstAnchor.solverVariable, firstTarget, marginBegin, 0.5F, lastTarget, lastAnchor.solverVariable, marginEnd, 5);
            }
        }

    }
}
