package org.braberia.adit;

import java.util.Random;

public class Utils {

	/**
	 * Scales wasValue2 by isValue1/wasValue1, e.g. (100, 50, 30) gives 15; zero wasValue1 returns
	 * wasValue2 unchanged.
	 */
	public static float proportionalF(float wasValue1, float isValue1, float wasValue2) {
		if (wasValue1 == 0) {
			return wasValue2;
		}
		return (wasValue2 * isValue1) / wasValue1;
	}
	
	static Random rand = null;
	
	public static boolean getRandomBoolean() {
		if (rand == null) {
			rand = new Random();
		}
		return rand.nextBoolean();
	}
	
	/**
	 * Result lies in [_from, _to), upper bound exclusive; reversed bounds become [_from, _from +
	 * 10), and equal bounds give _from.
	 */
	public static int RandomFromTo(int _from, int _to) {
		if (rand == null) {
			rand = new Random();
		}
		
		//борьба с дурками
		if (_to < _from) {
			_to = _from + 10;
		}
		
		int distance = _to - _from;
		int _rnd = distance > 0 ? rand.nextInt(distance) : 0;
		
		return _from + _rnd;
	}
	
	public static float RandomFromToF(float _from, float _to) {
		if (rand == null) {
			rand = new Random();
		}
		
		// Works in thousandths, e.g. 1.5..2.0 becomes 1500..2000, giving 1.5 up to 1.999; bounds less
		// than a thousandth apart give _from.
		_from *= 1000;
		_to *= 1000;
		
		//борьба с дурками
		if (_to < _from) {
			_to = _from + 10;
		}
		
		int distance = (int) (_to - _from);
		int _rnd = distance > 0 ? rand.nextInt(distance) : 0;
		
		return (_from + _rnd)/1000;
	}
	
	public static float randX(float heroWidth, float width) {
		// Keeps the centre at least half the size away from each edge.
		return RandomFromToF(0 + heroWidth/2, width - heroWidth/2);
	}
	
	public static float randY(float heroHeight, float height) {
		return RandomFromToF(0 + heroHeight/2, height - heroHeight/2);
	}
	
}
