/*
 * Fitness history subtype that adds nothing to FitnessHistory's fields or parsing.
 */
package com.alvalin.protocal.model.sport;

public class JumpingJackFitnessHistory extends FitnessHistory
{

}
