/*
 * Gson deserializer for polymorphic PtStepEntity values. It reads the object's "type" string, maps
 * it to a concrete class, and lets Gson's context deserialize the same JSON as that class. It also
 * rejects vehicle steps that have fewer than two stations. It runs only once it is registered on a
 * Gson builder for PtStepEntity.
 */
package app.support;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import ir.obredex.domain.entity.pt.PtStepEntity;
import ir.obredex.domain.entity.pt.PtStepType;
import ir.obredex.domain.entity.pt.PtVehicleStepEntity;
import ir.obredex.domain.entity.pt.PtWalkStepEntity;

import java.lang.reflect.Type;

public class PtStepDeserializer implements JsonDeserializer<PtStepEntity> {

    private Type resolveStepClass(String typeName) {
        // valueOf is case-sensitive and throws IllegalArgumentException, not JsonParseException,
        // for an unknown name. For example, "WALK" maps to PtWalkStepEntity, but "walk" fails.
        PtStepType stepType = PtStepType.valueOf(typeName);

        switch (stepType) {
            case WALK:
                return PtWalkStepEntity.class;
            case METRO:
            case BUS:
            case TAXI:
                return PtVehicleStepEntity.class;
            // Reached only for an enum constant not listed above.
            default:
                throw new JsonParseException(String.format("Requested step type [%s] not supported", typeName));
        }
    }

    @Override
    public PtStepEntity deserialize(JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // getAsJsonPrimitive returns null when "type" is absent, and the next line then throws
        // NullPointerException. A json value that is not an object already fails in
        // getAsJsonObject.
        JsonPrimitive typePrimitive = jsonObject.getAsJsonPrimitive("type");

        String type = typePrimitive.getAsString();
        Type classType = this.resolveStepClass(type);

        // Deserializing with the concrete class rather than PtStepEntity keeps Gson from calling
        // back into this deserializer and recursing.
        PtStepEntity step = context.deserialize(json, classType);
        if (step instanceof PtVehicleStepEntity) {
            PtVehicleStepEntity vehicleStep = (PtVehicleStepEntity) step;
            // A vehicle step whose station list has size 0 or 1 is rejected. Size 2 is the
            // smallest accepted.
            if (vehicleStep.getStationEntities().size() < 2) {
                throw new JsonParseException("PT vehicle step must have at least 2 stations");
            }
        }

        return step;
    }
}
