package app.payment;

/**
 * A {@link BaseModel} whose subclasses add their own fields to {@code toJson()} and read them
 * back in {@code wrap(JSONObject)}.
 */
public abstract class JsonModel extends BaseModel {
}
