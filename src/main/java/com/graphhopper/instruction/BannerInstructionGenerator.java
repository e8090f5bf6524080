/*
 * Builds one navigation banner entry for a single route instruction. The constructor takes the
 * instruction at the given index plus up to two that follow, attaches each one's regenerated
 * geometry and first/last flag, then fills a BannerInstruction with text, type, modifier, distance
 * and, for roundabouts, degrees. Type and modifier follow the next instruction's sign when there
 * is one, otherwise the current one's. generateBannerInstruction, the only public method, runs the
 * constructor and turns the result into a nested map shaped like a banner JSON object, returned as
 * a one-element list. The geometry and flags are written onto the shared Instruction objects, so
 * they remain on the list after the call.
 */
package com.graphhopper.instruction;

import com.graphhopper.GraphHopper;
import com.graphhopper.util.FinishInstruction;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;
import com.graphhopper.util.RoundaboutInstruction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerInstructionGenerator {

    /**
     * Used only when the banner text would otherwise be empty, to look up a following name through
     * Instruction.getNextName.
     */
    private GraphHopper graphHopper;

    /**
     * The instruction at index; the two fields below hold the ones at index+1 and index+2, or null
     * when those fall past the end of the list.
     */
    private Instruction currentInstruction;
    private Instruction nextInstruction;
    private Instruction nextToNextInstruction;

    private BannerInstruction bannerInstruction;

    /**
     * Requires index to be a valid position and regeneratedGeometries to have an entry for every
     * index read here (index, index+1, index+2 when present), otherwise get throws.
     */
    private BannerInstructionGenerator(GraphHopper graphHopper, InstructionList routeInstructions, int index, List<PointList> regeneratedGeometries) {

        this.graphHopper = graphHopper;

        currentInstruction = routeInstructions.get(index);
        currentInstruction.setRegeneratedGeometries(regeneratedGeometries.get(index));
        // Because of the else-if, a route with a single instruction marks it first but never last,
        // so calculateType yields "depart" for it unless its sign is 6 or -6.
        if (index == 0) {
            currentInstruction.setFirst(true);
        } else if (index == routeInstructions.size() - 1) {
            currentInstruction.setLast(true);
        }

        nextInstruction = null;
        nextToNextInstruction = null;

        // The next and next-to-next instructions are also flagged last when they are the final
        // one, so calculateType can see the flag on a later call with a higher index.
        int nextIndex = index + 1;
        if (nextIndex < routeInstructions.size()) {
            nextInstruction = routeInstructions.get(nextIndex);
            nextInstruction.setRegeneratedGeometries(regeneratedGeometries.get(nextIndex));
            if (nextIndex == 0) {
                nextInstruction.setFirst(true);
            } else if (nextIndex == routeInstructions.size() - 1) {
                nextInstruction.setLast(true);
            }
        }

        int nextToNextIndex = index + 2;
        if (nextToNextIndex < routeInstructions.size()) {
            nextToNextInstruction = routeInstructions.get(nextToNextIndex);
            nextToNextInstruction.setRegeneratedGeometries(regeneratedGeometries.get(nextToNextIndex));
            if (nextToNextIndex == 0) {
                nextToNextInstruction.setFirst(true);
            } else if (nextToNextIndex == routeInstructions.size() - 1) {
                nextToNextInstruction.setLast(true);
            }
        }

        // Must run after all three instruction fields are set, since every calculate method reads
        // them.
        bannerInstruction = calculateData(routeInstructions, index);
    }

    /**
     * @param bannerInstruction the given {@link BannerInstruction}
     * @return {@link Map} represents the given banner instruction
     */
    private static Map<String, Object> bannerInstructionFor(BannerInstruction bannerInstruction) {
        // The keys mirror a banner JSON object; "secondary" is always null and "primary" holds a
        // single text component repeating the banner text.
        Map<String, Object> bannerInstructionJson = new HashMap<>();
        bannerInstructionJson.put("distanceAlongGeometry", bannerInstruction.getDistanceAlong());
        bannerInstructionJson.put("secondary", null);

        Map<String, Object> primaryJson = new HashMap<>();

        Map<String, Object> component = new HashMap<>();
        component.put("text", bannerInstruction.getBannerText());
        component.put("type", "text");

        primaryJson.put("components", Collections.singletonList(component));
        primaryJson.put("text", bannerInstruction.getBannerText());
        primaryJson.put("type", bannerInstruction.getType());
        primaryJson.put("modifier", bannerInstruction.getModifier());

        // Roundabout banners always get driving_side "right"; degrees are truncated by intValue,
        // so 270.9 becomes 270.
        if (bannerInstruction.getType().equals("roundabout")) {
            primaryJson.put("driving_side", "right");
            if (bannerInstruction.getDegrees() != null) {
                primaryJson.put("degrees", bannerInstruction.getDegrees().intValue());
            }
        }

        bannerInstructionJson.put("primary", primaryJson);

        return bannerInstructionJson;
    }

    /**
     * @param routeInstructions all of instructions, calculated road for a route
     * @param index             the index of current instruction in the given route instruction list
     * @return corresponding banner instruction have been created from route instruction elements with given index
     */
    private BannerInstruction calculateData(InstructionList routeInstructions, int index) {
        BannerInstruction bannerInstruction = new BannerInstruction();

        // Text is computed first and needs the full list for the name fallback; degrees are
        // computed last because they are only wanted when the type turned out to be "roundabout".
        bannerInstruction.setBannerText(calculateBannerText(routeInstructions, index));
        bannerInstruction.setType(calculateType());
        bannerInstruction.setModifier(calculateModifier());
        bannerInstruction.setDistanceAlong(calculateDistanceAlong());

        if (bannerInstruction.getType().equals("roundabout")) {
            bannerInstruction.setDegrees(calculateDegrees());
        }

        return bannerInstruction;
    }

    /**
     * @return degrees of the next (roundabout) instruction, or null if there is no next-to-next instruction
     */
    private Double calculateDegrees() {
        // Degrees are read from the next instruction, cast to RoundaboutInstruction, and null is
        // returned when fewer than two instructions follow the current one.
        if (nextToNextInstruction != null) {
            return ((RoundaboutInstruction) nextInstruction).getDegrees();
        }
        return null;
    }

    /**
     * @return calculated distance for showing text and voice for current instruction
     */
    private Double calculateDistanceAlong() {
        // The current instruction's whole distance is used unchanged as distanceAlongGeometry.
        return currentInstruction.getDistance();
    }

    /**
     * @return calculated instruction modifier, based on the sign of the next instruction (or the current one if there is no next)
     */
    private String calculateModifier() {
        // Example: current sign 0 and next sign -2 give "left"; the last instruction has no next,
        // so its own sign is used, and any sign not listed, such as 4, falls to "straight".
        int sign = currentInstruction.getSign();
        if (nextInstruction != null) {
            sign = nextInstruction.getSign();
        }

        String modifier;

        switch (sign) {
            case -98:
            case -8:
            case 8:
                modifier = "uturn";
                break;
            case -9:
            case -7:
            case -1:
                modifier = "slight left";
                break;
            case -2:
                modifier = "left";
                break;
            case 1:
            case 7:
            case 9:
                modifier = "slight right";
                break;
            case 2:
                modifier = "right";
                break;
            case -3:
                modifier = "sharp left";
                break;
            case 3:
                modifier = "sharp right";
                break;
            default:
                modifier = "straight";
        }

        return modifier;
    }

    /**
     * @return calculated instruction type, in {depart,roundabout,arrive,turn,off ramp}
     */
    private String calculateType() {
        // Signs 6 and -6 give "roundabout" even for the first or last instruction; otherwise first
        // beats last, and both beat the 7/-7 check, so index 0 followed by sign 7 yields "depart",
        // not "off ramp".
        int sign = currentInstruction.getSign();
        if (nextInstruction != null) {
            sign = nextInstruction.getSign();
        }

        String instructionType;

        switch (sign) {
            case 6:
            case -6:
                instructionType = "roundabout";
                break;
            default:
                if (currentInstruction.isFirst()) {
                    instructionType = "depart";
                } else if (currentInstruction.isLast()) {
                    instructionType = "arrive";
                } else if (sign == -7 || sign == 7) {
                    instructionType = "off ramp";
                } else {
                    instructionType = "turn";
                }
        }

        return instructionType;
    }

    /**
     * @param routeInstructions all of instructions, calculated road for a route
     * @param index             the index of current instruction in the given route instruction list
     * @return calculated banner text according sign of next instruction to current instruction
     */
    private String calculateBannerText(InstructionList routeInstructions, int index) {
        // Starts from the current name; a finish instruction gets a fixed text, the one before a
        // finish keeps its name unless close or unnamed, and any other instruction takes the next
        // instruction's name.
        String bannerText = currentInstruction.getName();

        if (currentInstruction instanceof FinishInstruction) {
            bannerText = "به مقصد رسیدید";
        } else if (nextInstruction instanceof FinishInstruction) {
            // Example: 800 m before the finish, or no current name, replaces the text with a fixed
            // approaching message; at 1500 m with a name, the name is kept.
            if (currentInstruction.getDistance() < 1000 || bannerText.isEmpty()) {
                bannerText = "به مقصد نزدیک می\u200cشوید";
            }
        } else if (nextInstruction != null) {
            bannerText = nextInstruction.getName();
        }

        // Empty names fall back to whatever getNextName finds from the index onwards.
        if (bannerText.isEmpty()) {
            bannerText = Instruction.getNextName(graphHopper, routeInstructions, index);
        }

        if (nextInstruction != null) {
            int sign = nextInstruction.getSign();
            // Signs -98, -8 and 8 always replace the text with a fixed one, even when a street
            // name was found.
            switch (sign) {
                case -98:
                case -8:
                case 8:
                    bannerText = "دوربرگردان";
                    break;
                default:
                    // the sign based text is only used when no street name is known
                    if (bannerText.isEmpty()) {
                        // Sign -99 leaves the text empty, and any sign not listed also keeps the
                        // empty text.
                        switch (sign) {
                            case -99:
                                bannerText = "";
                                break;
                            case -7:
                                bannerText = "حرکت از سمت چپ";
                                break;
                            case -6:
                            case 6:
                                bannerText = getUnknownRoundaboutBannerInstructionText(nextInstruction);
                                break;
                            case 7:
                                bannerText = "حرکت از سمت راست";
                                break;
                            case -3:
                                bannerText = "کاملا به سمت چپ";
                                break;
                            case -2:
                                bannerText = "گردش به چپ";
                                break;
                            case -1:
                                bannerText = "کمی به سمت چپ";
                                break;
                            case 0:
                                bannerText = "مستقیم";
                                break;
                            case 1:
                                bannerText = "کمی به سمت راست";
                                break;
                            case 2:
                                bannerText = "گردش به راست";
                                break;
                            case 3:
                                bannerText = "کاملا به سمت راست";
                                break;
                            default:
                                break;
                        }
                    }
            }
        }

        return bannerText;
    }

    /**
     * Generates the banner instruction json objects for the instruction at the given index.
     * @param routeInstructions all of instructions, calculated road for a route
     * @param index             the index of current instruction in the given route instruction list
     */
    public static List<Map<String, Object>> generateBannerInstruction(GraphHopper graphHopper, int index, InstructionList routeInstructions, List<PointList> instructionsGeometries) {

        // Only the current instruction's banner is added, so the list always has exactly one
        // element.
        List<Map<String, Object>> bannerInstructionsList = new ArrayList<>();

        BannerInstructionGenerator currentTurnBannerInstructionGenerator = new BannerInstructionGenerator(graphHopper, routeInstructions, index, instructionsGeometries);
        BannerInstruction currentTurnBannerInstruction = currentTurnBannerInstructionGenerator.getBannerInstruction();

        bannerInstructionsList.add(bannerInstructionFor(currentTurnBannerInstruction));

        return bannerInstructionsList;
    }

    /**
     * @return generated banner instruction for current turn
     */
    private BannerInstruction getBannerInstruction() {
        return bannerInstruction;
    }

    private String getUnknownRoundaboutBannerInstructionText(com.graphhopper.util.Instruction nextInstruction) {
        // Falls back to a fixed generic text when the next instruction is not a
        // RoundaboutInstruction; otherwise the exit number, for example 2, is turned into an
        // ordinal by RoundaboutInstruction.toPersianOrdinal.
        String instructionText = "میدان";
        if (nextInstruction instanceof RoundaboutInstruction) {
            int exitNumber = ((RoundaboutInstruction) nextInstruction).getExitNumber();
            instructionText = "خروجی " + RoundaboutInstruction.toPersianOrdinal(exitNumber);
        }
        return instructionText;
    }
}
