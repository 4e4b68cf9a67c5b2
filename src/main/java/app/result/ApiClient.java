package app.result;

/**
 * The API client a pending result belongs to (Play services' GoogleApiClient); results here do not
 * call back into it.
 */
public class ApiClient {
}
