/*
 * Wraps one position in a route's instruction list for voice guidance. The constructor takes the
 * current instruction and up to two that follow it, and copies the current instruction's speed
 * values. The getters turn each of these instructions into spoken text or offline text. Spoken
 * text comes from the instruction's full or short voice description, falls back to the annotation
 * message when that is empty, and then goes through Utils.fixVoiceInstruction. Later instructions
 * receive the earlier ones under the keys "last" and "beforeLast", so their description can refer
 * to what came before.
 */
package com.graphhopper.instruction;

import com.graphhopper.GraphHopper;
import com.graphhopper.http.Utils;
import com.graphhopper.util.Helper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;

import java.util.ArrayList;
import java.util.HashMap;

public class VoiceInstruction {

    private GraphHopper graphHopper;
    private InstructionList instructionList;
    /**
     * Position of the current instruction, passed unchanged to every voice description call,
     * including those for the next and next-to-next instructions.
     */
    private int instructionIndex;

    private Instruction currentInstruction;
    /**
     * Null when the current instruction is the last in the list.
     */
    private Instruction nextInstruction;
    /**
     * Null when fewer than two instructions follow the current one.
     */
    private Instruction nextToNextInstruction;
    /**
     * These three speeds are read once from the current instruction in the constructor and never
     * refreshed.
     */
    private Double edgeMeanSpeed;
    private Double lastMaxSpeed;
    private Double tailSpeed;
    /**
     * getCurrentText uses the short description when isShort is true, while getNextText uses the
     * full description only when isLong is true; getNextToNextText always uses the full
     * description.
     */
    private com.graphhopper.instruction.VoiceType voice;

    /**
     * Contains all relevant instructions for voice navigation announcements.
     *
     * @param graphHopper           passed on to the voice turn descriptions
     * @param instructionList       full instruction list
     * @param currentInstructionIdx index in the list for the current instruction
     * @param voice                 com.graphhopper.instruction.VoiceType definition
     */
    public VoiceInstruction(GraphHopper graphHopper, InstructionList instructionList, int currentInstructionIdx, VoiceType voice) {
        this.graphHopper = graphHopper;
        this.instructionList = instructionList;
        this.instructionIndex = currentInstructionIdx;
        this.voice = voice;

        // The index must point into the list; the checks below only guard the two following
        // positions.
        currentInstruction = instructionList.get(currentInstructionIdx);

        lastMaxSpeed = currentInstruction.getLastEdgeMaxSpeed();
        tailSpeed = currentInstruction.getTailSpeed();
        edgeMeanSpeed = currentInstruction.getEdgeMeanSpeed();

        nextInstruction = null;
        nextToNextInstruction = null;

        // Example: with five instructions and index 3, position 4 becomes the next instruction,
        // and the next-to-next stays null because 5 is not less than 5.
        if (currentInstructionIdx + 1 < instructionList.size())
            nextInstruction = instructionList.get(currentInstructionIdx + 1);

        if (currentInstructionIdx + 2 < instructionList.size())
            nextToNextInstruction = instructionList.get(currentInstructionIdx + 2);
    }

    public Double getCurrentDistance() { return currentInstruction.getDistance(); }

    public Instruction getCurrentInstruction() {
        return currentInstruction;
    }

    /**
     * Offline turn description of the current instruction in text form.
     */
    public ArrayList<String> getCurrentOfflineText() {
        // A null map means the description gets no previous instructions to refer to.
        return currentInstruction.getOfflineTurnDescription(null);
    }

    public String getCurrentText(boolean useDistance) {
        String voiceTurnDescription;
        if(!this.voice.isShort())
            voiceTurnDescription = currentInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex, instructionList.getTr(), null, useDistance);
        else
            voiceTurnDescription =  currentInstruction.getShortVoiceTurnDescription(graphHopper, instructionList, instructionIndex, instructionList.getTr(), null, useDistance);
        // fall back to original instruction if voice empty
        if (Helper.isEmpty(voiceTurnDescription))
            voiceTurnDescription = currentInstruction.getAnnotation().getMessage();
        // Both the generated text and the annotation fallback pass through the same cleanup before
        // they are returned.
        return Utils.fixVoiceInstruction(voiceTurnDescription);
    }

    public Double getEdgeMeanSpeed() {
        return edgeMeanSpeed;
    }

    public Double getLastMaxSpeed() {
        return lastMaxSpeed;
    }

    public Double getNextDistance() {
        if (nextInstruction != null)
            return nextInstruction.getDistance();
        return null;
    }

    public Instruction getNextInstruction() {
        return nextInstruction;
    }

    /**
     * Offline turn description of the next instruction in text form.
     */
    public ArrayList<String> getNextOfflineText() {
        // An empty list, not null, is returned when there is no next instruction.
        ArrayList<String> result = new ArrayList<>();
        if (nextInstruction != null) {
            HashMap<String, Instruction> previousInstructions = new HashMap<>();
            // The current instruction is the one spoken before the next one, so it is stored as
            // "last".
            previousInstructions.put("last", currentInstruction);
            result = nextInstruction.getOfflineTurnDescription(previousInstructions);
        }
        return result;
    }

    public String getNextText(boolean useDistance) {
        String voiceTurnDescription;
        if (nextInstruction != null) {
            HashMap<String, Instruction> previousInstructions = new HashMap<>();
            previousInstructions.put("last", currentInstruction);
            if(voice.isLong())
                voiceTurnDescription = nextInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex, instructionList.getTr(), previousInstructions, useDistance);
            else
                voiceTurnDescription = nextInstruction.getShortVoiceTurnDescription(graphHopper, instructionList, instructionIndex, instructionList.getTr(), previousInstructions, useDistance);
            // fall back to original instruction if voice empty
            if (Helper.isEmpty(voiceTurnDescription))
                voiceTurnDescription = nextInstruction.getAnnotation().getMessage();
            voiceTurnDescription = Utils.fixVoiceInstruction(voiceTurnDescription);
            return voiceTurnDescription;
        }
        // Null signals that the current instruction is the final one; isNextAvailable relies on
        // this.
        return null;
    }

    public Double getNextToNextDistance() {
        if (nextToNextInstruction != null)
            return nextToNextInstruction.getDistance();
        return null;
    }

    public Instruction getNextToNextInstruction() {
        return nextToNextInstruction;
    }

    /**
     * Offline turn description of the instruction after the next one in text form.
     */
    public ArrayList<String> getNextToNextOfflineText() {
        // An empty list is returned when fewer than two instructions follow.
        ArrayList<String> result = new ArrayList<>();
        if (nextToNextInstruction != null) {
            HashMap<String, Instruction> previousInstructions = new HashMap<>();
            // Seen from the next-to-next instruction, the next one came last and the current one
            // came before it.
            previousInstructions.put("last", nextInstruction);
            previousInstructions.put("beforeLast", currentInstruction);

            result = nextToNextInstruction.getOfflineTurnDescription(previousInstructions);
        }
        return result;
    }

    public String getNextToNextText(boolean useDistance) {
        if (nextToNextInstruction != null) {
            HashMap<String, Instruction> previousInstructions = new HashMap<>();
            previousInstructions.put("last", nextInstruction);
            previousInstructions.put("beforeLast", currentInstruction);

            // The short variant is never chosen here, whatever the voice type.
            String voiceTurnDescription = nextToNextInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex, instructionList.getTr(), previousInstructions, useDistance);
            // fall back to original instruction if voice empty
            if (Helper.isEmpty(voiceTurnDescription))
                voiceTurnDescription = nextToNextInstruction.getAnnotation().getMessage();
            voiceTurnDescription = Utils.fixVoiceInstruction(voiceTurnDescription);
            return voiceTurnDescription;
        }
        return null;
    }

    public Double getTailSpeed() {
        return tailSpeed;
    }

    public boolean isNextAvailable() {
        // Builds the full next text with distance only to test it for null, so it returns false
        // when no next instruction exists.
        return getNextText(true) != null;
    }

    public boolean isNextToNextAvailable() {
        // Same test as isNextAvailable, one instruction further ahead.
        return getNextToNextText(true) != null;
    }
}
