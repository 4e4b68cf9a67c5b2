window.continueGame && continueGame(%d);
