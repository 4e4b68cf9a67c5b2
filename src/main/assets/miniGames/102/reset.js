window.resetGame && resetGame();
