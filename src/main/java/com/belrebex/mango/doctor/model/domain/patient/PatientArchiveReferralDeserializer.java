/*
 * Gson deserializer that builds a PatientArchiveEntity by copying named keys from a JSON object
 * one by one. Any element that is not a JSON object yields null.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

import java.lang.reflect.Type;

public class PatientArchiveReferralDeserializer implements JsonDeserializer<PatientArchiveEntity> {
    @Override
    public PatientArchiveEntity deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        PatientArchiveEntity item = null;
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            item = new PatientArchiveEntity();
            // Every key read here must be present, since JsonObject.get returns null for a missing
            // key and the chained getAs call then throws NullPointerException.
            item.setId(jsonObject.get("id").getAsInt());
            JsonElement nameElement = jsonObject.get("recordName");
            // A nested-object recordName is stored as its JSON text, so {"a":1} becomes the string
            // {"a":1}; a primitive is stored as its string value.
            if (nameElement.isJsonObject()) {
                item.setRecordName(nameElement.getAsJsonObject().toString());
            } else {
                item.setRecordName(nameElement.getAsString());
            }
            item.setRecordType(jsonObject.get("recordType").getAsLong());
            item.setAppendTime(jsonObject.get("appendTime").getAsString());
            item.setGmtCreate(jsonObject.get("gmtCreate").getAsString());
            // photoList and voiceList are read as single strings, so a JSON array here only works
            // if it holds exactly one element.
            item.setPhotoList(jsonObject.get("photoList").getAsString());
            item.setVoiceList(jsonObject.get("voiceList").getAsString());
        }
        return item;
    }
}
