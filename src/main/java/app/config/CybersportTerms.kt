package app.config

/**
 * The rules that a user accepts on linking a Twitch channel (the cybersport screen): the server's
 * agreement page, the one that TermsFragment shows.
 */
fun AppConfigStore.getCashbackTermsLink(): String = "https://api.appservice.example/roblox/agreement"
