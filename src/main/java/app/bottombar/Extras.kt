package app.bottombar

/**
 * Extra layout data of an image row of the settings list (app.model.ImageItem).
 */
class Extras
