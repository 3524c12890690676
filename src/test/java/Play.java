import javax.microedition.lcdui.Graphics;

/**
 * Plays a GameControl as M3GCanvas does: the whole key array goes to takeAction on press and on
 * release, and each frame updates the game and draws its menus on a screen that keeps the text.
 */
class Play {
	static class Screen extends Graphics {
		String text = "";

		public void setColor(int RGB) { }
		public void fillRect(int x, int y, int width, int height) { }
		public void drawRect(int x, int y, int width, int height) { }

		public void drawString(String str, int x, int y, int anchor) {
			text += str + "\n";
		}
	}

	GameControl game;
	Screen screen = new Screen();
	private boolean[] keys = new boolean[18];
	private int time = 0;

	Play(GameControl game) {
		this.game = game;
		frames(1);
	}

	/** Presses and releases one key, then draws; returns what the press returned. */
	int press(int key) {
		keys[key] = true;
		int result = game.takeAction(keys);
		keys[key] = false;
		game.takeAction(keys);
		draw();
		return result;
	}

	/** Frames of 100 ms each. */
	void frames(int count) {
		for (int n = 0; n < count; n++) {
			time += 100;
			game.update(time);
			draw();
		}
	}

	void draw() {
		screen.text = "";
		game.drawMenu(screen, 208, 176);
	}
}
